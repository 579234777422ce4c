package com.syralin.cooker.view;

import android.content.Context;

import com.syralin.cooker.R;
import com.syralin.cooker.adapter.CommonAdapter;
import com.syralin.cooker.adapter.CommonViewHolder;

import java.util.ArrayList;

/**
 * Rows of a DragListView. Moving a row reorders the caller's list itself.
 */
public class DragListAdapter extends CommonAdapter<String> {

	public DragListAdapter(Context context, ArrayList<String> datas) {
		super(context, datas, R.layout.drag_list_item);
	}

	/** Moves the item at from to position to, shifting the items between. */
	public void move(int from, int to) {
		mDatas.add(to, mDatas.remove(from));
		notifyDataSetChanged();
	}

	@Override
	public void convert(CommonViewHolder helper, String item) {
		helper.setText(R.id.drag_list_item_text, item);
	}
}
