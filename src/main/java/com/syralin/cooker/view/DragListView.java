/*
 * Reorders ListView rows by dragging. A press at or to the right of a row's drag_list_item_image
 * handle starts a drag. Each move into another row then calls DragListAdapter.move and follows the
 * row. dragPosition is the only state, and it links interception to touch handling.
 */
package com.syralin.cooker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.syralin.cooker.R;

/**
 * ListView whose rows are reordered by dragging their handle (drag_list_item_image): while the
 * finger moves, the dragged row moves to the row under it. Needs a DragListAdapter.
 */
public class DragListView extends ListView {
	/**
	 * Position of the row being dragged, or INVALID_POSITION when no drag is active.
	 */
	private int dragPosition = INVALID_POSITION;

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			dragPosition = INVALID_POSITION;
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position != INVALID_POSITION) {
				View row = getChildAt(position - getFirstVisiblePosition());
				View handle = row.findViewById(R.id.drag_list_item_image);
				// Only the handle's left edge is checked, so any touch to the right of it starts a
				// drag.
				if (handle != null && ev.getX() >= row.getLeft() + handle.getLeft()) {
					dragPosition = position;
					// Returning true sends the rest of this gesture to onTouchEvent instead of to
					// the row.
					return true;
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position != INVALID_POSITION && position != dragPosition) {
				((DragListAdapter) getAdapter()).move(dragPosition, position);
				// Tracking the new position makes the next move compare against where the row now
				// is, so dragging from 2 to 3 to 4 moves it one step each time.
				dragPosition = position;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragPosition = INVALID_POSITION;
			break;
		}
		// Every event is consumed during a drag, so the list does not scroll meanwhile.
		return true;
	}
}
