/*
 * Connects the password-reset screen's views to its activity. bind looks up each view by id in
 * source and stores it in the matching field of target. For the confirm, get-code, back and
 * show-password views it also attaches click listeners that call the activity's matching method.
 * unbind clears the same nine fields. bind must run before any of those fields or handlers are
 * used, and because every lookup goes through findRequiredView, a layout missing one of these ids
 * fails inside bind.
 */
package com.syralin.cooker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view local is reused for every id, but each listener calls through the captured
   * target rather than view, so reassigning view later does not change which method a click
   * reaches.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the id is missing; it names
    // both the field and the method this view drives.
    view = finder.findRequiredView(source, R.id.forgetpwd_btn_sure, "field 'btnSure' and method 'forgetPwd'");
    target.btnSure = finder.castView(view, R.id.forgetpwd_btn_sure, "field 'btnSure'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap on confirm calls forgetPwd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.forgetpwd_et_newpwd, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.forgetpwd_et_newpwd, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.forgetpwd_btn_getcode, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = finder.castView(view, R.id.forgetpwd_btn_getcode, "field 'btnGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.forgetpwd_et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.forgetpwd_et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.forgetpwd_et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.forgetpwd_et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.forgetpwd_et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.forgetpwd_et_code, "field 'etCode'");
    // The title and back views use the shared title-bar ids rather than ids specific to this
    // screen.
    view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack' and method 'finishAct'");
    target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishAct();
      }
    });
    view = finder.findRequiredView(source, R.id.forgetpwd_iv_showpwd, "field 'ivShowPwd' and method 'showPwd'");
    target.ivShowPwd = finder.castView(view, R.id.forgetpwd_iv_showpwd, "field 'ivShowPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPwd();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views and still hold
   * target.
   */
  @Override public void unbind(T target) {
    target.btnSure = null;
    target.etNewPwd = null;
    target.btnGetCode = null;
    target.etPhone = null;
    target.etPwd = null;
    target.etCode = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivShowPwd = null;
  }
}
