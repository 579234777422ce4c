package com.syralin.cooker.view;

/**
 * Callback to refresh the dot shown for one cooker, chosen by cookerId.
 */
public interface UpdateDotInter {
	/**
	 * update cooker's dot
	 */
	public void UpdateDot(int cookerId);
}
