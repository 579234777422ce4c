/*
 * Wires the manual-configuration-failure screen's views to HandSettingFailActivity. bind looks up
 * each required view by id, casts it into the matching field of the target, and attaches debounced
 * click listeners that forward to the target's retry and finishAct methods. unbind clears the
 * three fields again.
 */
package com.syralin.cooker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

public class HandSettingFailActivity$$ViewBinder<T extends HandSettingFailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.acttitle1_tv_title,
                "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title,
                "field 'tvTitle'");
        // The same looked-up view is first stored in btnRetry and then given the click listener,
        // so the listener must be set before view is reassigned by the next lookup.
        view = finder.findRequiredView(source,
                R.id.handsettingfail_btn_retry,
                "field 'btnRetry' and method 'retry'");
        target.btnRetry = finder.castView(view,
                R.id.handsettingfail_btn_retry, "field 'btnRetry'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not start the retry twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry();
            }

        });
        view = finder.findRequiredView(source, R.id.acttitle1_iv_back,
                "field 'ivBack' and method 'finishAct'");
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
        // Nulling the fields drops the activity's references to the views after unbinding.
        target.tvTitle = null;
        target.btnRetry = null;
        target.ivBack = null;
    }
}
