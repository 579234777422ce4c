/*
 * Connects the user-management screen's layout to its activity. bind looks up each required view
 * by id, stores it in the matching field and, for the logout button, the back arrow and the
 * change-password row, attaches a debounced click listener that calls the activity's handler.
 * unbind clears the same six fields, so the activity no longer holds the views. Every lookup is
 * required, so bind fails as soon as any of these ids is missing from the layout.
 */
package com.syralin.cooker.activity.morefun;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

public class MenuUserManagerActivity$$ViewBinder<T extends MenuUserManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click target. The description string is what
    // ButterKnife puts in its error when the id is absent.
    view = finder.findRequiredView(source, R.id.logout_btn, "field 'btnLogout' and method 'logout'");
    target.btnLogout = finder.castView(view, R.id.logout_btn, "field 'btnLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logout();
      }
    });
    view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack' and method 'finishAct'");
    target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishAct();
      }
    });
    view = finder.findRequiredView(source, R.id.username_tv, "field 'username_tv'");
    target.username_tv = finder.castView(view, R.id.username_tv, "field 'username_tv'");
    // The divider is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.changPwd_v_line, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.changePwd_rlt, "field 'rlytChangePwd' and method 'go2MenuChangedPwd'");
    target.rlytChangePwd = finder.castView(view, R.id.changePwd_rlt, "field 'rlytChangePwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.go2MenuChangedPwd();
      }
    });
  }

  @Override public void unbind(T target) {
    target.btnLogout = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.username_tv = null;
    target.vLine = null;
    target.rlytChangePwd = null;
  }
}
