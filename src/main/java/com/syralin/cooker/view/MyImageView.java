/*
 * Sizes an image view to its drawable's aspect ratio: with an exact width the height follows,
 * otherwise a remembered height fixes the width.
 */
package com.syralin.cooker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {
	/**
	 * Height from a plain measure, reused as the fixed side when the width is not exact; 0 means
	 * none has been taken yet.
	 */
	private int mHeight;

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (getDrawable() == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			mHeight = getMeasuredHeight();
			return;
		}
		int height = getDrawable().getIntrinsicHeight();
		int width  = getDrawable().getIntrinsicWidth();
		// Height over width of the drawable; for example, an intrinsic height of 100 and width of
		// 200 give 0.5.
		float radio = height * 1.0f / width;
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
			// With an exact width of 300 and a ratio of 0.5, the view measures 300 by 150.
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (MeasureSpec.getSize(widthMeasureSpec) * radio));
		} else {
			// mHeight comes from an earlier measure without a drawable. Before any, the plain
			// measure with the drawable gives it.
			if (mHeight == 0) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				mHeight = getMeasuredHeight();
			}
			// The width is derived from the height: with mHeight 150 and a ratio of 0.5 it becomes
			// 300.
			setMeasuredDimension((int) (mHeight / radio), mHeight);
		}
	}

}
