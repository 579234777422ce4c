/*
 * Lists cooking steps, one inflated input_step row per step. The adapter owns its list: setmDatas
 * copies the given steps into it and refreshes the view. getView recycles rows through a
 * ViewHolder kept in the row's tag, then writes the step's index, formatted time, temperature in ℃
 * and two status icons.
 */
package com.syralin.cooker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.bean.CookStep;
import com.syralin.cooker.commonlib.utils.typeConversionUitl;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter showing the cooking steps of a cookbook
 */
public class HotLineAdapter extends BaseAdapter {
	/**
	 * LayoutInflater object
	 */
	private LayoutInflater mInflater;
	/**
	 * Cooking collection
	 */
	private List<CookStep> mDatas;

	private Context mContext;

	/**
	 * Returns the internal list itself, so edits made through it appear only after
	 * notifyDataSetChanged.
	 */
	public List<CookStep> getmDatas() {
		return mDatas;
	}

	/**
	 * The argument must be a different list from mDatas, because clear would empty it before
	 * addAll runs. A null argument throws at addAll.
	 */
	public void setmDatas(List<CookStep> mDatas) {
		this.mDatas.clear();
		this.mDatas.addAll(mDatas);
		notifyDataSetChanged();
	}

	public HotLineAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mDatas = new ArrayList<CookStep>();
		mContext = context;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public CookStep getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow row order, not the step itself.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no row to reuse. The row is inflated with parent for
		// layout params but not attached, and its holder is stored in the tag; a reused row
		// already carries its holder there.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.input_step,parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CookStep step = mDatas.get(position);
		// Appending an empty string turns the index into a String, so setText shows it as text.
		holder.tv_step_id.setText(step.getIndexs()+"");
		holder.tv_step_time.setText(typeConversionUitl.getTime(step.getHour(), step.getMinute()));
		holder.tv_step_temp.setText(step.getTemperature()+"℃");
		// INVISIBLE, unlike GONE, keeps the icon's space, so rows keep the same layout whether or
		// not an icon shows.
		holder.ic_step_condition.setVisibility(step.isConditionStatus()?View.VISIBLE:View.INVISIBLE);
		holder.ic_step_notify.setVisibility(step.isNotifyStatus()?View.VISIBLE:View.INVISIBLE);

		return convertView;
	}

	/**
	 * Static, so holders keep no reference to the adapter; the generated binder fills its fields
	 * from the row view.
	 */
	static class ViewHolder {
		@Bind(R.id.step_time)  TextView tv_step_time ;
		@Bind(R.id.step_condition) ImageView ic_step_condition ;
		@Bind(R.id.step_temp)  TextView tv_step_temp ;
		@Bind(R.id.step_id)  TextView tv_step_id ;
		@Bind(R.id.step_notify) ImageView ic_step_notify ;

		public ViewHolder(View view){
			ButterKnife.bind(this, view);
		}

	}
}
