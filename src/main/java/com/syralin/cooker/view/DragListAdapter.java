package com.syralin.cooker.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syralin.cooker.R;

import java.util.ArrayList;

/**
 * Rows of a DragListView. Moving a row reorders the caller's list itself.
 */
public class DragListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<String> mDatas;

	public DragListAdapter(Context context, ArrayList<String> datas) {
		mContext = context;
		mDatas = datas;
	}

	/** Moves the item at from to position to, shifting the items between. */
	public void move(int from, int to) {
		mDatas.add(to, mDatas.remove(from));
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public String getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.drag_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.drag_list_item_text)).setText(getItem(position));
		return convertView;
	}
}
