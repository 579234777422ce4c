/*
 * Connects the manual-setup screen's views to its activity: bind looks up six views by id in
 * source and stores each in the field of the same role on target, and unbind sets those six fields
 * back to null. No click listeners are attached here; the activity wires its own in initView. bind
 * must run before any of these fields is read, and findRequiredView makes a missing id fail inside
 * bind.
 */
package com.syralin.cooker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syralin.cooker.R;

public class HandSettingActivity$$ViewBinder<T extends HandSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.handsetting_tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.handsetting_tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.handsetting_v_line, "field 'vLine'");
    // vLine is declared as a plain View, so it is stored directly without castView.
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.handsetting_tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.handsetting_tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.handsetting_llyt_container, "field 'llytContainer'");
    target.llytContainer = finder.castView(view, R.id.handsetting_llyt_container, "field 'llytContainer'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvOne = null;
    target.vLine = null;
    target.ivBack = null;
    target.tvTwo = null;
    target.llytContainer = null;
  }
}
