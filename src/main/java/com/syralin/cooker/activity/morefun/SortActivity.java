/*
 * Lets the user reorder the current device mode's function list and saves the order on leaving.
 * initData reads a dash-joined string from SPUtils under the mode's name, falls back to the mode's
 * default order, and splits it into data. init then hands data to the drag adapter. Back, from the
 * arrow or the system, runs save, which joins data with dashes again, stores it under the same key
 * and finishes.
 */
package com.syralin.cooker.activity.morefun;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.syralin.cooker.R;
import com.syralin.cooker.activity.BaseActivity;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.commonlib.utils.typeConversionUitl;
import com.syralin.cooker.utils.SPUtils;
import com.syralin.cooker.view.DragListAdapter;
import com.syralin.cooker.view.DragListView;

import java.util.ArrayList;

/**
 * 顺序编辑
 */
public class SortActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 返回按钮
	 */
	@Bind(R.id.acttitle1_iv_back)
	ImageView ivBack;

	/**
	 * 标题
	 */
	@Bind(R.id.acttitle1_tv_title)
	TextView tvTitle;
	/**
	 * 列表
	 */
	@Bind(R.id.sort_lv)
	DragListView lv;

	/**
	 * Filled by initData, which has to run before init because the adapter is built from it.
	 */
	private ArrayList<String> data;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		init();

	}
	@Override
	public void setContentView() {
		setContentView(R.layout.act_sort);
	}
	@Override
	public void init() {
		ivBack.setImageResource(R.drawable.icon_arrow_left);
		tvTitle.setText("编辑主页 ");

		DragListAdapter adapter = new DragListAdapter(this, data);
		lv.setAdapter(adapter);
	}

	@OnClick(R.id.acttitle1_iv_back)
	public void finishAct() {
		// Routes through onBackPressed so the arrow also saves before closing.
		onBackPressed();
	}

	@Override
	public void initData() {
		// 读取当前设备保存的功能顺序，没有则用默认顺序
		String[] dataStr = ((String) SPUtils.get(getApplicationContext(),
				DeviceManager.getInstance().getCurrDeviceMode().getName(), DeviceManager.getInstance().getCurrDeviceMode().getDefaultSort())).split("-");
		this.data = typeConversionUitl.trans2Array(dataStr);
	}

	@Override
	public void onBackPressed() {
		// super is not called; save calls finish itself, so every back press stores the order
		// first.
		this.save();
	}

	public void save() {
		StringBuffer sb = new StringBuffer();
		// 把数据用"-"拼接在一起
		for (int i = 0; i < data.size(); i++) {
			if (i != data.size() - 1) {
				sb.append(data.get(i)).append("-");
			} else {
				sb.append(data.get(i));
			}
		}
		String funString = sb.toString();
		// 这里数据就已经变成了"-"拼接的字符串
		SPUtils.put(getApplicationContext(),DeviceManager.getInstance().getCurrDeviceMode().getName(), funString);
		finish();
	}

}
