/*
 * Category grid adapter: each cell shows the label's name with its icon drawn above the text,
 * using img2 for the label at currIndex and img1 for the rest.
 */
package com.syralin.cooker.adapter;

import android.content.Context;
import android.widget.TextView;

import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.bean.Lable;

import java.util.List;

/**
 * Recipe category grid; the chosen category (setCurrIndex) shows its second icon.
 */
public class KindAdapter extends CommonAdapter<Lable> {
	/**
	 * -1 means no category is chosen.
	 */
	private int currIndex = -1;

	public KindAdapter(Context context, List<Lable> datas) {
		super(context, datas, R.layout.kind_item);
	}

	public void setCurrIndex(int currIndex) {
		this.currIndex = currIndex;
		notifyDataSetChanged();
	}

	@Override
	public void convert(CommonViewHolder helper, Lable item) {
		TextView tv = helper.getView(R.id.kind_tv);
		tv.setText(item.getName());
		// Compares by reference, and the range check makes a stale index show no selection; for
		// example, currIndex 5 on a three-item list marks none.
		boolean current = currIndex >= 0 && currIndex < mDatas.size() && mDatas.get(currIndex) == item;
		tv.setCompoundDrawablesWithIntrinsicBounds(0, current ? item.getImg2() : item.getImg1(), 0, 0);
	}
}
