package com.syralin.cooker.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class MyViewPager extends ViewPager {

	private float mDownX;
	
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Every branch defers to the ViewPager. A child may take the down event, so the drag's
		// start is kept here as well as in onTouchEvent.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			return super.onInterceptTouchEvent(ev);
		case MotionEvent.ACTION_MOVE:
			return super.onInterceptTouchEvent(ev);

		default:
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// The custom handling applies only on the first page.
		if (getCurrentItem() != 0) {
			return super.onTouchEvent(e);
		}
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = e.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// 第一页向右滑动时交给外层容器处理
			if (getCurrentItem() == 0 && e.getX() - mDownX > 0) {
				// Assumes three ViewGroup ancestors. A rightward drag goes to the outermost one,
				// and false is returned to this pager.
				ViewGroup view = (ViewGroup) getParent().getParent().getParent();
				view.onTouchEvent(e);
				return false;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(e);
	}
	
}
