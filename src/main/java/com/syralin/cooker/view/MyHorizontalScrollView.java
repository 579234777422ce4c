package com.syralin.cooker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * Horizontal pager over the children of its single container, each one view wide. A drag snaps to
 * the nearest page; every page change is reported through UpdateDotInter.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
	private UpdateDotInter updateDotInter;

	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUpdateDotInter(UpdateDotInter updateDotInter) {
		this.updateDotInter = updateDotInter;
	}

	public void gotoPage(int page) {
		int pages = ((ViewGroup) getChildAt(0)).getChildCount();
		if (pages == 0) {
			return;
		}
		page = Math.max(0, Math.min(page, pages - 1));
		smoothScrollTo(page * getWidth(), 0);
		if (updateDotInter != null) {
			updateDotInter.UpdateDot(page);
		}
	}

	@Override
	public void fling(int velocityX) {
		// Pages are reached by snapping in onTouchEvent, not by free flinging.
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getWidth() > 0) {
			int page = (getScrollX() + getWidth() / 2) / getWidth();
			boolean handled = super.onTouchEvent(ev);
			gotoPage(page);
			return handled;
		}
		return super.onTouchEvent(ev);
	}
}
