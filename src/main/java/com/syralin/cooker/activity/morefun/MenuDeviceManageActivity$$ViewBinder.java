/*
 * Connects MenuDeviceManageActivity's views to its fields. bind looks up each view by id in source
 * and casts it into the matching target field. It also gives the add and back icons debounced
 * click listeners that call addDevice and finishAct. unbind nulls the same four fields, so the
 * activity stops referring to those views.
 */
package com.syralin.cooker.activity.morefun;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

public class MenuDeviceManageActivity$$ViewBinder<T extends MenuDeviceManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
    // The description names both the field and the click method, so a missing view is reported
    // against everything that needed it.
    view = finder.findRequiredView(source, R.id.acttitle1_iv_next, "field 'ivNext' and method 'addDevice'");
    target.ivNext = finder.castView(view, R.id.acttitle1_iv_next, "field 'ivNext'");
    // The listener goes on the view just stored in ivNext, so taps on the add icon reach
    // addDevice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDevice();
      }
    });
    view = finder.findRequiredView(source, R.id.device_listview, "field 'lvDevice'");
    target.lvDevice = finder.castView(view, R.id.device_listview, "field 'lvDevice'");
    view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack' and method 'finishAct'");
    target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishAct();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivNext = null;
    target.lvDevice = null;
    target.ivBack = null;
  }
}
