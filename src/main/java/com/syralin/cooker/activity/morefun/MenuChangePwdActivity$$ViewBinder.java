/*
 * Binds the password-change screen's nine views for MenuChangePwdActivity. `bind` finds each view
 * by id, casts it into the target's field and hooks four click handlers: back, show password, get
 * code and confirm. `unbind` nulls every field `bind` assigned.
 */
package com.syralin.cooker.activity.morefun;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

public class MenuChangePwdActivity$$ViewBinder<T extends MenuChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The error text passed along is only used to name the field if the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.change_et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.change_et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack' and method 'finishAct'");
    target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.finishAct();
      }
    });
    // The eye icon is bound under a `register_` id but drives `showPwd`, which toggles both
    // password fields.
    view = finder.findRequiredView(source, R.id.register_iv_showpwd, "field 'ivShow' and method 'showPwd'");
    target.ivShow = finder.castView(view, R.id.register_iv_showpwd, "field 'ivShow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showPwd();
      }
    });
    // Debounced so a double tap cannot request two codes before the button is disabled.
    view = finder.findRequiredView(source, R.id.change_btn_getcode, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = finder.castView(view, R.id.change_btn_getcode, "field 'btnGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.getCode();
      }
    });
    // The confirm button is stored as `btnSend` and runs `changePwd`.
    view = finder.findRequiredView(source, R.id.change_comfirm_btn, "field 'btnSend' and method 'changePwd'");
    target.btnSend = finder.castView(view, R.id.change_comfirm_btn, "field 'btnSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.changePwd();
      }
    });
    view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
    // `password2` fills `etNewPwd`, which the activity treats as the confirmation field.
    // `password1` fills `etPwd`, whose text is the password actually sent.
    view = finder.findRequiredView(source, R.id.change_et_password2, "field 'etNewPwd'");
    target.etNewPwd = finder.castView(view, R.id.change_et_password2, "field 'etNewPwd'");
    view = finder.findRequiredView(source, R.id.change_et_password1, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.change_et_password1, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.change_et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.change_et_phone, "field 'etPhone'");
  }

  /**
   * Nulls all nine fields, matching the assignments in `bind` one for one.
   */
  @Override public void unbind(T target) {
    target.etCode = null;
    target.ivBack = null;
    target.ivShow = null;
    target.btnGetCode = null;
    target.btnSend = null;
    target.tvTitle = null;
    target.etNewPwd = null;
    target.etPwd = null;
    target.etPhone = null;
  }
}
