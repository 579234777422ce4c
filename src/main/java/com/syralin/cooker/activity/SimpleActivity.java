/*
 * Base screen with a title bar (left button, title, right text and image buttons, a touch-blocking
 * cover) above a content area. onCreate sets the shared layout and then calls init. initUI looks
 * up all these views, so the setters here work only after those lookups. Subclasses put their
 * content into the centre area with setCenterViewLayout and configure the buttons through
 * initLeftBtn and initRightBtn, which pass text and listener to setButtonProcess.
 */
package com.syralin.cooker.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syralin.cooker.R;

public class SimpleActivity extends BaseActivity
{
	/**
	 * setTopGone hides this layout, not only topLayout.
	 */
	protected RelativeLayout baseLayout;
	
	/** 上部标题栏 */
	protected RelativeLayout topLayout;
	
	/** 内容主体 */
	protected RelativeLayout centerLayout;
	
	/** 标题栏左按钮 */
	protected Button leftBtn;
	
	/** 标题栏右按钮 */
	protected Button rightBtn;
	/** 标题栏右图片按钮 */
	protected ImageButton rightImgBtn;
	/** 表头标题 */
	public TextView titleTV;
	
	/** 表头上的一层 */
	private LinearLayout llt_simple_layout_top_cover;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simple_activity_layout);
		
		init();
	}
	
	@Override
	protected void initUI()
	{
		super.initUI();
		
		baseLayout = (RelativeLayout)findViewById(R.id.simple_layout_base_layout);
		topLayout = (RelativeLayout)findViewById(R.id.simple_layout_top);
		centerLayout = (RelativeLayout)findViewById(R.id.simple_layout_center_layout);
		
		llt_simple_layout_top_cover = (LinearLayout)findViewById(R.id.simple_layout_top_cover_llt);
		
		leftBtn = (Button)findViewById(R.id.simple_layout_top_btn_left);
		rightBtn = (Button)findViewById(R.id.simple_layout_top_btn_right);
		rightImgBtn = (ImageButton)findViewById(R.id.simple_layout_top_btn_right_img_btn);
		
		titleTV = (TextView)findViewById(R.id.simple_layout_top_title);
		// setPadding takes pixels, not dp, so this padding looks smaller on denser screens.
		rightBtn.setPadding(15, 15, 15, 15);

		// 遮罩层拦截所有触摸事件
		llt_simple_layout_top_cover.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// setTopCoverVisible and setTopCoverGone switch this blocking on and off by
				// showing or hiding the cover.
				return true;
			}
		});
	}
	
	/**
	 * Left empty because onCreate sets the layout directly with
	 * setContentView(R.layout.simple_activity_layout).
	 */
	@Override
	public void setContentView(){
	
	}
	
	public void setTopGone()
	{
		baseLayout.setVisibility(View.GONE);
	}

	public void setTopCoverVisible() {
		llt_simple_layout_top_cover.setVisibility(View.VISIBLE);
	}

	public void setTopCoverGone() {
		llt_simple_layout_top_cover.setVisibility(View.GONE);
	}

	public void initLeftBtn(Object text, View.OnClickListener listener)
	{
		setButtonProcess(leftBtn, text, listener);
	}
	
	public void initRightBtn(Object text, View.OnClickListener listener)
	{
		setButtonProcess(rightBtn, text, listener);
	}
	
	/**
	 * A picId of -1 keeps the button's current background; any other value is used as a drawable
	 * resource id.
	 */
	public void initRightBtn(Object text, int picId, View.OnClickListener listener)
	{
		if(picId != -1)
		{
			rightBtn.setBackgroundResource(picId);
		}
		setButtonProcess(rightBtn, text, listener);
	}
	
	public void setTopTitle(Object text)
	{
		titleTV.setText(getTextRes(text));

	}
	
	public void setLeftBtnTitle(Object text)
	{
		leftBtn.setText(getTextRes(text));
	}
	
	public void setRightBtnTitle(Object text)
	{
		rightBtn.setText(getTextRes(text));
	}
	
	/**
	 * Accepts either an Integer layout id, which is inflated, or an existing View; any other type
	 * leaves centerView null. Each call adds another child to the centre area without removing
	 * earlier ones.
	 */
	public void setCenterViewLayout(Object targetView)
	{
		View centerView = null;
		
		if(targetView instanceof Integer)
		{
			LayoutInflater layoutInflater = getLayoutInflater();
			// With a null parent the inflated root's layout params are dropped, so the FILL_PARENT
			// params below decide its size.
			centerView = layoutInflater.inflate(((Integer)targetView).intValue(), null);
		}
		else if(targetView instanceof View || targetView instanceof ViewGroup)
		{
			centerView = (View)targetView;
		}
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
		        RelativeLayout.LayoutParams.FILL_PARENT);
		
		centerLayout.addView(centerView, layoutParams);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
