/*
 * Stand-in for the zrc pull-to-refresh list (not in a package registry): a small replacement
 * written from this app's calls. A ListView with a SimpleHeader row above its items and a
 * SimpleFooter row below them.
 * - Refresh: refresh(), or pulling the list down from its top and releasing past a threshold,
 *   shows the header and calls the refresh listener; setRefreshSuccess/setRefreshFail end it.
 * - Load more: between startLoadMore() and stopLoadMore(), reaching the last row (by scrolling, or
 *   when the rows fit on the screen) shows the footer and calls the load-more listener;
 *   setLoadMoreSuccess ends it. It starts again once the rows have changed, or on a new scroll.
 * The state setters may be called from any thread; the rows change on the main thread.
 */
package zrc.widget;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

public class ZrcListView extends ListView {

	public interface OnStartListener {
		void onStart();
	}

	public interface OnItemClickListener {
		void onItemClick(ZrcListView parent, View view, int position, long id);
	}

	private final FrameLayout headerRow;
	private final FrameLayout footerRow;
	private SimpleHeader header;
	private SimpleFooter footer;
	private OnStartListener refreshListener;
	private OnStartListener loadMoreListener;
	private volatile boolean refreshing;
	private volatile boolean loadMoreOn;
	private volatile boolean loadingMore;
	/** Row count when the last load started; no new load starts at the same count without a scroll. */
	private int loadedCount = -1;
	private float downY = -1;

	public ZrcListView(Context context) {
		super(context);
		headerRow = new FrameLayout(context);
		footerRow = new FrameLayout(context);
		addHeaderView(headerRow, null, false);
		addFooterView(footerRow, null, false);
		setHeaderDividersEnabled(false);
		setFooterDividersEnabled(false);
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState != SCROLL_STATE_IDLE) {
					loadedCount = -1;
				}
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				if (loadMoreOn && !loadingMore && !refreshing && loadMoreListener != null
						&& total > getHeaderViewsCount() + getFooterViewsCount()
						&& first + visible >= total && total != loadedCount) {
					loadedCount = total;
					loadingMore = true;
					show(footer, footer == null ? null : footer.getText(), 0);
					loadMoreListener.onStart();
				}
			}
		});
	}

	public void setHeadable(SimpleHeader header) {
		this.header = header;
		headerRow.removeAllViews();
		headerRow.addView(header);
	}

	public void setFootable(SimpleFooter footer) {
		this.footer = footer;
		footerRow.removeAllViews();
		if (footer != null) {
			footer.setVisibility(loadingMore ? VISIBLE : GONE);
			footerRow.addView(footer);
		}
	}

	public SimpleFooter getFootable() {
		return footer;
	}

	public void setOnRefreshStartListener(OnStartListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreStartListener(OnStartListener listener) {
		loadMoreListener = listener;
	}

	public void setOnItemClickListener(final OnItemClickListener listener) {
		super.setOnItemClickListener(listener == null ? null : new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClick(ZrcListView.this, view, position, id);
			}
		});
	}

	public void refresh() {
		refreshing = true;
		loadedCount = -1;
		show(header, "正在刷新...", 0);
		if (refreshListener != null) {
			refreshListener.onStart();
		}
	}

	public void setRefreshSuccess() {
		setRefreshSuccess(null);
	}

	public void setRefreshSuccess(String message) {
		refreshing = false;
		loadedCount = -1;
		show(header, message, 800);
	}

	public void setRefreshFail() {
		setRefreshFail(null);
	}

	public void setRefreshFail(String message) {
		refreshing = false;
		show(header, message, 800);
	}

	public void startLoadMore() {
		loadMoreOn = true;
	}

	public void stopLoadMore() {
		loadMoreOn = false;
		loadingMore = false;
		show(footer, null, 0);
	}

	public void setLoadMoreSuccess() {
		loadingMore = false;
		show(footer, null, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float pull = downY < 0 ? 0 : ev.getY() - downY;
		boolean past = pull > 60 * getResources().getDisplayMetrics().density;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = atTop() ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY < 0 && atTop()) {
				downY = ev.getY();
			} else if (pull > 0 && !refreshing && header != null) {
				show(header, past ? "松开刷新" : "下拉刷新", 0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			downY = -1;
			if (!refreshing && past && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				refresh();
			} else if (!refreshing) {
				show(header, null, 0);
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private boolean atTop() {
		return getChildCount() == 0
				|| getFirstVisiblePosition() <= getHeaderViewsCount() && getChildAt(0).getTop() >= getPaddingTop();
	}

	/** Shows text in the row (hides it for null), hiding it again after hideAfter ms when that is set. */
	private void show(final TextView row, final CharSequence text, final long hideAfter) {
		if (row == null) {
			return;
		}
		Runnable change = new Runnable() {
			@Override
			public void run() {
				if (text != null) {
					row.setText(text);
				}
				row.setVisibility(text == null ? GONE : VISIBLE);
				if (text != null && hideAfter > 0) {
					postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!refreshing && downY < 0) {
								row.setVisibility(GONE);
							}
						}
					}, hideAfter);
				}
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			change.run();
		} else {
			post(change);
		}
	}
}
