package com.syralin.cooker.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.syralin.cooker.R;

/**
 * Side menu: a content child over a primary (left) menu, each child's role given by the
 * layout_role attribute. Opening slides the content aside to show a menu; the menu
 * can also be dragged open from the content's left edge, and a tap or drag on the shown content
 * closes it.
 */
public class SlideMenu extends ViewGroup {
	public static final int ROLE_CONTENT = 0;
	public static final int ROLE_PRIMARY_MENU = 1;

	private View content;
	private View primaryMenu;
	/** Current slide of the content: positive shows the primary menu. */
	private int offset;
	private int targetOffset;
	private ValueAnimator animator;
	private float downX;
	private int downOffset;
	private boolean dragging;
	private final int touchSlop;
	private final int edgeWidth;

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		edgeWidth = (int) (24 * context.getResources().getDisplayMetrics().density);
	}

	public boolean isOpen() {
		return targetOffset != 0;
	}

	/** Shows the primary menu; the app has no other, so isSlideLeft is not read. */
	public void open(boolean isSlideLeft, boolean anim) {
		if (primaryMenu != null) {
			slideTo(primaryMenu.getMeasuredWidth(), anim);
		}
	}

	public void close(boolean anim) {
		slideTo(0, anim);
	}

	private void slideTo(int target, boolean anim) {
		targetOffset = target;
		if (animator != null) {
			animator.cancel();
		}
		if (!anim) {
			setOffset(target);
			return;
		}
		animator = ValueAnimator.ofInt(offset, target).setDuration(250);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setOffset((Integer) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	private void setOffset(int offset) {
		this.offset = offset;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setTranslationX(offset);
		}
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		int role = ((LayoutParams) child.getLayoutParams()).role;
		if (role == ROLE_PRIMARY_MENU) {
			primaryMenu = child;
		} else {
			content = child;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int childWidth = width;
			if (child != content) {
				// A menu keeps a fixed width, or four fifths of the screen, so some content shows.
				int lpWidth = child.getLayoutParams().width;
				childWidth = lpWidth >= 0 ? lpWidth : width * 4 / 5;
			}
			child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int left = child == primaryMenu ? -child.getMeasuredWidth() : 0;
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downOffset = offset;
			dragging = false;
			// While open, touches on the shown part of the content close the menu.
			return offset != 0 && onContent(ev.getX());
		case MotionEvent.ACTION_MOVE:
			if (offset == 0 && downX < edgeWidth && ev.getX() - downX > touchSlop && primaryMenu != null) {
				dragging = true;
				return true;
			}
			break;
		}
		return false;
	}

	private boolean onContent(float x) {
		return content != null && x >= content.getLeft() + offset && x < content.getRight() + offset;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downOffset = offset;
			dragging = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			if (dragging || Math.abs(dx) > touchSlop) {
				dragging = true;
				int max = primaryMenu == null ? 0 : primaryMenu.getMeasuredWidth();
				int next = Math.max(0, Math.min(max, downOffset + (int) dx));
				targetOffset = next;
				setOffset(next);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!dragging) {
				close(true);
			} else if (primaryMenu != null && offset > primaryMenu.getMeasuredWidth() / 2) {
				open(false, true);
			} else {
				close(true);
			}
			dragging = false;
			return true;
		}
		return true;
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p.width, p.height);
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	/** Layout params carrying the child's role (content or primaryMenu). */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public int role = ROLE_CONTENT;

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideMenu_Layout);
			role = a.getInt(R.styleable.SlideMenu_Layout_layout_role, ROLE_CONTENT);
			a.recycle();
		}
	}
}
