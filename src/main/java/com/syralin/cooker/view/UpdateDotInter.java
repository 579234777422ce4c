package com.syralin.cooker.view;

/**
 * Callback to refresh the page dots, marking the page at position.
 */
public interface UpdateDotInter {
	/**
	 * update cooker's dot
	 */
	public void UpdateDot(int position);
}
