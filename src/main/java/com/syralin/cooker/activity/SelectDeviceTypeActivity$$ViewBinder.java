/*
 * Connects SelectDeviceTypeActivity's list, title and back icon to the layout by id, and unbind
 * clears them. No click handlers are attached here, so tapping the back icon does nothing through
 * this binder.
 */
package com.syralin.cooker.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syralin.cooker.R;

public class SelectDeviceTypeActivity$$ViewBinder<T extends com.syralin.cooker.activity.SelectDeviceTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selectdevicetype_lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.selectdevicetype_lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
  }

  /**
   * Only the three field references are cleared.
   */
  @Override public void unbind(T target) {
    target.lv = null;
    target.tvTitle = null;
    target.ivBack = null;
  }
}
