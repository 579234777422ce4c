package com.syralin.cooker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.bean.Lable;

import java.util.List;

/**
 * Home grid of cooking modes. The mode that is running (setCurmode) shows its second icon. An
 * item may be null (a stored name that the device has no mode for); it shows as an empty cell.
 */
public class FunAdapter extends BaseAdapter {
	private Context mContext;
	private List<Lable> mDatas;
	private String curmode = "";

	public FunAdapter(Context context, List<Lable> datas) {
		mContext = context;
		mDatas = datas;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.image_text_item_nobg, parent, false);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.text);
		ImageView iv = (ImageView) convertView.findViewById(R.id.image);
		Lable item = getItem(position);
		if (item == null) {
			tv.setText("");
			iv.setImageDrawable(null);
		} else {
			tv.setText(item.getName());
			iv.setImageResource(item.getName().equals(curmode) ? item.getImg2() : item.getImg1());
		}
		return convertView;
	}
}
