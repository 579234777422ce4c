package com.syralin.cooker.view;

import android.view.View;

/**
 * Holder of the ScrollDetector type that ScrollDetectorFactory creates.
 */
public class ScrollDetectors {

	/**
	 * Tells whether a view can scroll further in a direction (negative: towards the start).
	 */
	public interface ScrollDetector {
		boolean canScrollHorizontal(View v, int direction);

		boolean canScrollVertical(View v, int direction);
	}
}
