/*
 * Looks up the seven views of a VerifyCodeActivity by id and stores each in its matching field. It
 * attaches debounced click listeners: the change button calls changeCode, the next-step button
 * calls nextStep, and the back arrow calls back. Every lookup uses findRequiredView, so a layout
 * missing any of these ids fails during bind with the quoted field description. unbind nulls the
 * same seven fields, so the activity must not use them afterwards.
 */
package com.syralin.cooker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

public class VerifyCodeActivity$$ViewBinder<T extends VerifyCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a failure message points to
        // either use of this id.
        view = finder.findRequiredView(source, R.id.verifycode_btn_change, "field 'btnChange' and method 'changeCode'");
        target.btnChange = finder.castView(view, R.id.verifycode_btn_change, "field 'btnChange'");
        // Debouncing keeps a quick double tap from posting message 1 twice and loading two
        // captchas.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeCode();
            }
        });
        view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.verifycode_btn_nextstep, "field 'btnNextStep' and method 'nextStep'");
        target.btnNextStep = finder.castView(view, R.id.verifycode_btn_nextstep, "field 'btnNextStep'");
        // Without debouncing, a double tap on next step could post message 2 twice and send two
        // SMS requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextStep();
            }
        });
        view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack' and method 'back'");
        target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // The three views without handlers are only stored. The activity reads the typed phone and
        // code from the two fields and loads the captcha image into ivCode.
        view = finder.findRequiredView(source, R.id.verifycode_et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.verifycode_et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.verifycode_et_code, "field 'etCode'");
        target.etCode = finder.castView(view, R.id.verifycode_et_code, "field 'etCode'");
        view = finder.findRequiredView(source, R.id.verifycode_iv_code, "field 'ivCode'");
        target.ivCode = finder.castView(view, R.id.verifycode_iv_code, "field 'ivCode'");
    }

    @Override
    public void unbind(T target) {
        target.btnChange = null;
        target.tvTitle = null;
        target.btnNextStep = null;
        target.ivBack = null;
        target.etPhone = null;
        target.etCode = null;
        target.ivCode = null;
    }
}
