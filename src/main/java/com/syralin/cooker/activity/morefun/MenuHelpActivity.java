/*
 * Shows the help screen: setContentView supplies the layout, onCreate sets the back icon and
 * title, and tapping back finishes the activity.
 */
package com.syralin.cooker.activity.morefun;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.syralin.cooker.R;
import com.syralin.cooker.activity.BaseActivity;

public class MenuHelpActivity extends BaseActivity
{
	@Bind(R.id.acttitle1_iv_back)
	ImageView ivBack;
	@Bind(R.id.acttitle1_tv_title)
	TextView tvTitle;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// ivBack and tvTitle must already be bound when super.onCreate returns, or these calls
		// throw NullPointerException.
		ivBack.setImageResource(R.drawable.icon_arrow_left);
		tvTitle.setText("使用帮助");
	}
	
	@OnClick(R.id.acttitle1_iv_back)
	public void finishAct()
	{
		finish();
	}
	
	@Override
	public void setContentView()
	{
		setContentView(R.layout.menu_help);
	}
	
}
