/*
 * Supplies a ScrollDetectors.ScrollDetector for the view passed in; each implementation decides
 * which kind.
 */
package com.syralin.cooker.view;

import android.view.View;

public interface ScrollDetectorFactory {

	public ScrollDetectors.ScrollDetector newScrollDetector(View view);

}
