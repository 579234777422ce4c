/*
 * Shows the failure screen for manual configuration: once the base class has created the view it
 * sets the back arrow and title. The back arrow closes this screen, and retry opens the manual
 * setting screen through BaseActivity's startActivity helper.
 */
package com.syralin.cooker.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.syralin.cooker.R;

/**
 * 手动配置失败
 */
public class HandSettingFailActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ivBack.setImageResource(R.drawable.icon_arrow_left);
		tvTitle.setText("手动配置失败");
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.act_handsettingfail);
	}

	@Bind(R.id.acttitle1_tv_title)
	TextView tvTitle;

	@Bind(R.id.handsettingfail_btn_retry)
	Button btnRetry;

	@Bind(R.id.acttitle1_iv_back)
	ImageView ivBack;

	@OnClick(R.id.acttitle1_iv_back)
	public void finishAct() {
		finish();
	}

	@OnClick(R.id.handsettingfail_btn_retry)
	public void retry() {
		startActivity(HandSettingActivity.class, true);
	}

}
