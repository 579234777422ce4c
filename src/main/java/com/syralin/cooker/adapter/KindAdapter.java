package com.syralin.cooker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.bean.Lable;

import java.util.List;

/**
 * Recipe category grid; the chosen category (setCurrIndex) shows its second icon.
 */
public class KindAdapter extends BaseAdapter {
	private Context mContext;
	private List<Lable> mDatas;
	private int currIndex = -1;

	public KindAdapter(Context context, List<Lable> datas) {
		mContext = context;
		mDatas = datas;
	}

	public void setCurrIndex(int currIndex) {
		this.currIndex = currIndex;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Lable getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.kind_item, parent, false);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.kind_tv);
		Lable item = getItem(position);
		tv.setText(item.getName());
		tv.setCompoundDrawablesWithIntrinsicBounds(0,
				position == currIndex ? item.getImg2() : item.getImg1(), 0, 0);
		return convertView;
	}
}
