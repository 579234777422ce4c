/*
 * Pairs any object with the image view that is moved during a drag.
 */
package com.syralin.cooker.view;

import android.widget.ImageView;

public class ItemInfo {
	public Object obj; // 对象
	public ImageView dragImgView; // 移动的item
}
