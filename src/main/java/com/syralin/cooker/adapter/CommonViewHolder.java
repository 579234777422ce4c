/*
 * Row holder for CommonAdapter. get either inflates a new row and tags it with its holder, or
 * returns the holder stored on a recycled row's tag, so each row view keeps one holder. getView
 * caches findViewById results per id, and the setters return this so calls can be chained.
 */
package com.syralin.cooker.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.syralin.cooker.commonlib.utils.Global;

/**
 * Holds one row of a CommonAdapter and caches its views by id.
 */
public class CommonViewHolder {
	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;

	private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
		// The parent is passed with attachToRoot false: the parent's layout params apply, and the
		// list adds the row itself.
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		mConvertView.setTag(this);
	}

	public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
		if (convertView == null) {
			return new CommonViewHolder(context, parent, layoutId);
		}
		// A recycled view must have been made here; any other tag makes this cast fail.
		return (CommonViewHolder) convertView.getTag();
	}

	public View getConvertView() {
		return mConvertView;
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			// An id absent from the row yields null, which is cached and searched again on the
			// next call.
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		// The cast is unchecked, so asking for the wrong view type throws ClassCastException where
		// the caller assigns the result.
		return (V) view;
	}

	public CommonViewHolder setText(int viewId, CharSequence text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	/** A resId of -1 clears the image. */
	public CommonViewHolder setImageResource(int viewId, int resId) {
		ImageView view = getView(viewId);
		if (resId == -1) {
			view.setImageDrawable(null);
		} else {
			view.setImageResource(resId);
		}
		return this;
	}

	public CommonViewHolder setImageByUrl(int viewId, String url) {
		ImageView view = getView(viewId);
		ImageLoader.getInstance().displayImage(url, view, Global.options);
		return this;
	}
}
