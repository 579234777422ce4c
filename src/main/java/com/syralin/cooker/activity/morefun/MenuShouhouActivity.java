/*
 * Shows the after-sales screen, finding its views by hand rather than by annotation, and handles
 * their taps itself. Tapping the phone row opens the dialer with a fixed number, and tapping the
 * back icon finishes the activity.
 */
package com.syralin.cooker.activity.morefun;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syralin.cooker.R;
import com.syralin.cooker.activity.BaseActivity;

public class MenuShouhouActivity extends BaseActivity
{
	private ImageView ivBack;
	private TextView tvTitle;
	private RelativeLayout tele_rlt;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The layout is set here, not in the empty setContentView hook. It has to come before the
		// findViewById calls, which would otherwise return null.
		setContentView(R.layout.menu_shouhou);
		tvTitle = (TextView) findViewById(R.id.acttitle1_tv_title);
		ivBack = (ImageView) findViewById(R.id.acttitle1_iv_back);
		tele_rlt = (RelativeLayout) findViewById(R.id.tele_rlt);
		
		ivBack.setImageResource(R.drawable.icon_arrow_left);
		tvTitle.setText("售后服务");
		
		ivBack.setOnClickListener(this);
		tele_rlt.setOnClickListener(this);
	}
	
	@Override
	public void setContentView()
	{
		
	}
	
	@Override
	public void onClick(View v)
	{
		// The base class handles the click first, then this method dispatches on which view was
		// tapped.
		super.onClick(v);
		
		if (v == tele_rlt)
		{
			// ACTION_DIAL only fills in the dialer and the user still places the call, so no call
			// permission is needed.
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			callIntent.setData(Uri.parse("tel:400-000-0000"));
			startActivity(callIntent);
		}
		else if (v == ivBack)
		{
			finish();
		}
	}
}
