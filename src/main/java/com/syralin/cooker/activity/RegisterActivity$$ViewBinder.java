/*
 * Connects RegisterActivity's nine view fields to the inflated layout and routes four of them to
 * click handlers on the activity. bind looks up each id with findRequiredView, then castView
 * assigns the result to the matching field. For clickable views, the same looked-up view then gets
 * a listener that calls the activity method. The quoted strings only label the field or method in
 * the error raised when a view is missing or has the wrong type. unbind clears the same nine
 * fields.
 */
package com.syralin.cooker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

public class RegisterActivity$$ViewBinder<T extends com.syralin.cooker.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs only after the layout holding these ids exists under source, because every lookup here is
   * required and fails instead of returning null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.register_et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.register_btn_getcode, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = finder.castView(view, R.id.register_btn_getcode, "field 'btnGetCode'");
    // DebouncingOnClickListener drops a repeated click that arrives while an earlier one is still
    // being dispatched, so a fast double tap calls getCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.register_tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.register_et_repassword, "field 'etRePassword'");
    target.etRePassword = finder.castView(view, R.id.register_et_repassword, "field 'etRePassword'");
    view = finder.findRequiredView(source, R.id.register_btn_register, "field 'btnRegister' and method 'register'");
    target.btnRegister = finder.castView(view, R.id.register_btn_register, "field 'btnRegister'");
    // Goes on the register button's own view, the one looked up just above, before the variable is
    // reused.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.register_et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.register_et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.register_iv_showpwd, "field 'ivShow' and method 'showPwd'");
    target.ivShow = finder.castView(view, R.id.register_iv_showpwd, "field 'ivShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showPwd();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.etCode = null;
    target.tvTitle = null;
    target.btnGetCode = null;
    target.tvPhone = null;
    target.etRePassword = null;
    target.btnRegister = null;
    target.etPassword = null;
    target.ivBack = null;
    target.ivShow = null;
  }
}
