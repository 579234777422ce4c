/*
 * Shows one advert passed in by the caller: its name as title and its big image loaded from the
 * image host. Tapping the image opens PlayVideoActivity with the advert's video link and name, and
 * only when a link is present; the back arrow closes the screen.
 */
package com.syralin.cooker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.bean.Advert;
import com.syralin.cooker.commonlib.utils.Global;
import com.velrotro.cloud.sdk.utils.ConstantUtils;

/**
 * One advert (extra "advert"): its title and big picture; when it has a video link, tapping the
 * picture plays it.
 */
public class AdvertActivity extends BaseActivity {
	private ImageView ivBack;
	private ImageView ivAdvert;
	private Advert advert;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before init(), because initUI reads advert; a missing extra leaves it null and
		// initUI fails on getAname().
		advert = (Advert) getIntent().getSerializableExtra("advert");
		init();
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.act_advert);
	}

	@Override
	protected void initUI() {
		ivBack = (ImageView) findViewById(R.id.acttitle1_iv_back);
		ivBack.setImageResource(R.drawable.icon_arrow_left);
		((TextView) findViewById(R.id.acttitle1_tv_title)).setText(advert.getAname());
		ivAdvert = (ImageView) findViewById(R.id.advert_iv);
		// Image URL is the image host prefix plus the advert's big image path; Global.options sets
		// how it is loaded.
		ImageLoader.getInstance().displayImage(ConstantUtils.imgUrl + advert.getBigImage(), ivAdvert, Global.options);
	}

	@Override
	protected void initListener() {
		ivBack.setOnClickListener(this);
		ivAdvert.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == ivBack) {
			finish();
		} else if (v == ivAdvert && !TextUtils.isEmpty(advert.getVidolink())) {
			Intent intent = new Intent(this, PlayVideoActivity.class);
			intent.putExtra("video_url", advert.getVidolink());
			intent.putExtra("menu_name", advert.getAname());
			startActivity(intent);
		}
	}
}
