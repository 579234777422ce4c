/*
 * Looks up the list view with id lv in source, casts it to the lv field's type and stores it on
 * target. unbind sets that field back to null.
 */
package com.syralin.cooker.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syralin.cooker.R;

public class DeviceTypeActivity$$ViewBinder<T extends com.syralin.cooker.activity.DeviceTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
