package com.syralin.cooker.view;

/**
 * Holder of the ScrollDetector type that ScrollDetectorFactory creates.
 */
public class ScrollDetectors {

	/**
	 * Tells how a view can scroll; nothing asks it yet.
	 */
	public interface ScrollDetector {
	}
}
