/*
 * Stand-in for the zrc pull-to-refresh library's footer (not in a package registry): a small
 * replacement written from this app's calls. A text row at the end of a ZrcListView, shown while
 * more rows load, beside a dot in the circle colour.
 */
package zrc.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.widget.TextView;

public class SimpleFooter extends TextView {

	public SimpleFooter(Context context) {
		super(context);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		setCompoundDrawablePadding(padding / 2);
		setGravity(Gravity.CENTER);
		setText("正在加载...");
		setVisibility(GONE);
	}

	public void setCircleColor(int color) {
		ShapeDrawable dot = new ShapeDrawable(new OvalShape());
		dot.getPaint().setColor(color);
		int size = (int) (10 * getResources().getDisplayMetrics().density);
		dot.setBounds(0, 0, size, size);
		setCompoundDrawables(dot, null, null, null);
	}
}
