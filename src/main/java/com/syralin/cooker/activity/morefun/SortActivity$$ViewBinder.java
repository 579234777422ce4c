/*
 * Binds the sort screen's title, back arrow and drag list to SortActivity by id, with a debounced
 * click on the back arrow that calls finishAct. unbind nulls those three fields. Every lookup is
 * required, so a layout missing any of these ids fails at bind time.
 */
package com.syralin.cooker.activity.morefun;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

public class SortActivity$$ViewBinder<T extends SortActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack' and method 'finishAct'");
    target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
    // The debouncing listener drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishAct();
      }
    });
    view = finder.findRequiredView(source, R.id.sort_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.sort_lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.lv = null;
  }
}
