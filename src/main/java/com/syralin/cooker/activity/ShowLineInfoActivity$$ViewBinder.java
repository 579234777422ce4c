/*
 * Binds a ShowLineInfoActivity's back arrow, step container and title view into its fields, and
 * makes a click on the back arrow call actFinish; unbind clears the same three fields.
 */
package com.syralin.cooker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

public class ShowLineInfoActivity$$ViewBinder<T extends ShowLineInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing, so the layout
        // must contain all three ids before bind is called.
        view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack' and method 'actFinish'");
        target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
        // The debouncing listener drops further clicks until it resets, so a quick double tap
        // calls actFinish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actFinish();
            }
        });
        view = finder.findRequiredView(source, R.id.show_line_info_llt, "field 'llt_show_line_info'");
        target.llt_show_line_info = finder.castView(view, R.id.show_line_info_llt, "field 'llt_show_line_info'");
        view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the target must not touch these fields, because they are null.
        target.ivBack = null;
        target.llt_show_line_info = null;
        target.tvTitle = null;
    }
}
