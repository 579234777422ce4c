/*
 * Static brand-introduction screen: it shows the brand_info layout under a fixed title, and the
 * back arrow finishes the activity.
 */
package com.syralin.cooker.activity.morefun;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syralin.cooker.R;
import com.syralin.cooker.activity.BaseActivity;

/**
 * 品牌介绍: a static page.
 */
public class MenuBrandInfoActivity extends BaseActivity {
	private ImageView ivBack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title views are looked up after super.onCreate, so the layout must be in place by
		// then.
		ivBack = (ImageView) findViewById(R.id.acttitle1_iv_back);
		ivBack.setImageResource(R.drawable.icon_arrow_left);
		((TextView) findViewById(R.id.acttitle1_tv_title)).setText("品牌介绍");
		ivBack.setOnClickListener(this);
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.brand_info);
	}

	@Override
	public void onClick(View v) {
		if (v == ivBack) {
			finish();
		}
	}
}
