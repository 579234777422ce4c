package com.syralin.cooker.adapter;

import android.content.Context;

import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.bean.Lable;

import java.util.List;

/**
 * Home grid of cooking modes. The mode that is running (setCurmode) shows its second icon. An
 * item may be null (a stored name that the device has no mode for); it shows as an empty cell.
 */
public class FunAdapter extends CommonAdapter<Lable> {
	private String curmode = "";

	public FunAdapter(Context context, List<Lable> datas) {
		super(context, datas, R.layout.image_text_item_nobg);
	}

	public void setmDatas(List<Lable> datas) {
		mDatas = datas;
		notifyDataSetChanged();
	}

	public void setCurmode(String curmode) {
		this.curmode = curmode;
		notifyDataSetChanged();
	}

	@Override
	public void convert(CommonViewHolder helper, Lable item) {
		if (item == null) {
			helper.setText(R.id.text, "");
			helper.setImageResource(R.id.image, -1);
		} else {
			helper.setText(R.id.text, item.getName());
			helper.setImageResource(R.id.image, item.getName().equals(curmode) ? item.getImg2() : item.getImg1());
		}
	}
}
