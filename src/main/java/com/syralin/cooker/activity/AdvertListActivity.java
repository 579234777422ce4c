/*
 * Lists every advert returned by CookBookService, each row showing its name and small picture,
 * under a fixed title. The list starts empty, and is filled once the asynchronous request returns.
 * A row tap sends the chosen Advert to AdvertActivity as a serializable extra.
 */
package com.syralin.cooker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syralin.cooker.R;
import com.syralin.cooker.adapter.CommonAdapter;
import com.syralin.cooker.adapter.CommonViewHolder;
import com.syralin.cooker.commonlib.bean.Advert;
import com.syralin.cooker.service.AbsRequestCallback;
import com.syralin.cooker.service.CookBookService;
import com.velrotro.cloud.sdk.utils.ConstantUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动专区: every advert the cloud holds; a tap opens it.
 */
public class AdvertListActivity extends BaseActivity {
	private ImageView ivBack;
	private ListView lvAdvert;
	/**
	 * Same list object the adapter holds, so results are copied into it rather than replacing it.
	 */
	private List<Advert> adverts = new ArrayList<Advert>();
	private CommonAdapter<Advert> adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.act_advertlist);
	}

	@Override
	protected void initUI() {
		ivBack = (ImageView) findViewById(R.id.acttitle1_iv_back);
		ivBack.setImageResource(R.drawable.icon_arrow_left);
		((TextView) findViewById(R.id.acttitle1_tv_title)).setText("活动专区");
		lvAdvert = (ListView) findViewById(R.id.advertlist_lv);
		// The adapter is assigned inside the call so onPostExecuted and the item click can use the
		// field.
		lvAdvert.setAdapter(adapter = new CommonAdapter<Advert>(this, adverts, R.layout.image_text_horizontal_item) {
			@Override
			public void convert(CommonViewHolder helper, Advert item) {
				helper.setText(R.id.text, item.getAname());
				// Rows use the small picture; AdvertActivity shows the big image of the same
				// advert.
				helper.setImageByUrl(R.id.image, ConstantUtils.imgUrl + item.getPictrue());
			}
		});
	}

	@Override
	protected void initData() {
		// Started once from init(); timeout and pre-execute hooks are empty, so a timeout leaves
		// the list as it is.
		CookBookService.getIntance(this).getAdvertListInfo(new AbsRequestCallback<List<Advert>>(this, "") {
			@Override
			public void onTimeOut() {
			}

			@Override
			public void onPreExecuted() {
			}

			@Override
			public void onPostExecuted(List<Advert> result) {
				// A null result keeps the current rows; otherwise the list is replaced whole, not
				// appended.
				if (result != null) {
					adverts.clear();
					adverts.addAll(result);
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	protected void initListener() {
		ivBack.setOnClickListener(this);
		lvAdvert.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(AdvertListActivity.this, AdvertActivity.class);
				// The Advert goes through putExtra as Serializable, which AdvertActivity reads
				// back with getSerializableExtra.
				intent.putExtra("advert", adapter.getItem(position));
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v == ivBack) {
			finish();
		}
	}
}
