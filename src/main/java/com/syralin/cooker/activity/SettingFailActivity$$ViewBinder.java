/*
 * Connects SettingFailActivity's title, back icon and two buttons to the layout by id. It also
 * attaches click handlers: the back icon to finishAct, the manual-setup button to handSetting, and
 * the retry button to retry. Each click goes through a debouncing listener, so a rapid double tap
 * runs the action once. unbind clears the four fields, but the listeners stay on the views.
 */
package com.syralin.cooker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

public class SettingFailActivity$$ViewBinder<T extends com.syralin.cooker.activity.SettingFailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
    // The same looked-up view becomes both the field and the click target; the variable is reused
    // for the next id.
    view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack' and method 'finishAct'");
    target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.finishAct();
      }
    });
    view = finder.findRequiredView(source, R.id.settingfail_btn_handsetting, "field 'btnHandSetting' and method 'handSetting'");
    target.btnHandSetting = finder.castView(view, R.id.settingfail_btn_handsetting, "field 'btnHandSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.handSetting();
      }
    });
    view = finder.findRequiredView(source, R.id.settingfail_btn_retry, "field 'btnRetry' and method 'retry'");
    target.btnRetry = finder.castView(view, R.id.settingfail_btn_retry, "field 'btnRetry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.retry();
      }
    });
  }

  /**
   * Only field references are cleared here.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivBack = null;
    target.btnHandSetting = null;
    target.btnRetry = null;
  }
}
