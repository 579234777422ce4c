/*
 * Fills HotLineAdapter.ViewHolder's five step views from an inflated row by id: time, condition
 * icon, temperature, index and notify icon. It sets no click handlers. ButterKnife.bind in the
 * holder's constructor reaches this binder by class name, and unbind nulls the same five fields.
 * Every lookup is required, so a row layout lacking any of these ids fails when the holder is
 * created.
 */
package com.syralin.cooker.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syralin.cooker.R;

public class HotLineAdapter$ViewHolder$$ViewBinder<T extends HotLineAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.step_time, "field 'tv_step_time'");
    target.tv_step_time = finder.castView(view, R.id.step_time, "field 'tv_step_time'");
    view = finder.findRequiredView(source, R.id.step_condition, "field 'ic_step_condition'");
    target.ic_step_condition = finder.castView(view, R.id.step_condition, "field 'ic_step_condition'");
    view = finder.findRequiredView(source, R.id.step_temp, "field 'tv_step_temp'");
    target.tv_step_temp = finder.castView(view, R.id.step_temp, "field 'tv_step_temp'");
    view = finder.findRequiredView(source, R.id.step_id, "field 'tv_step_id'");
    target.tv_step_id = finder.castView(view, R.id.step_id, "field 'tv_step_id'");
    view = finder.findRequiredView(source, R.id.step_notify, "field 'ic_step_notify'");
    target.ic_step_notify = finder.castView(view, R.id.step_notify, "field 'ic_step_notify'");
  }

  @Override public void unbind(T target) {
    target.tv_step_time = null;
    target.ic_step_condition = null;
    target.tv_step_temp = null;
    target.tv_step_id = null;
    target.ic_step_notify = null;
  }
}
