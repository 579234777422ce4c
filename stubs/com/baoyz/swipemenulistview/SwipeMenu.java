/*
 * Stand-in for the baoyz SwipeMenuListView library (not in a package registry): a small
 * replacement written from this app's calls. The items of one row's menu, in the order added.
 */
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	SwipeMenu() {
	}

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
