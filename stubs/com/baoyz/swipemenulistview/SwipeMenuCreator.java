/*
 * Stand-in for the baoyz SwipeMenuListView library (not in a package registry): a small
 * replacement written from this app's calls. Fills the menu of each row of a SwipeMenuListView.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
