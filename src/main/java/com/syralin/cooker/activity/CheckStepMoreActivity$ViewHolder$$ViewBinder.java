/*
 * Binds the three child views of one step page to a CheckStepMoreActivity.ViewHolder: the step
 * number label, the step image and the description text. Each is found by id, required to exist
 * and cast to the holder field's type, and unbind clears all three again.
 */
package com.syralin.cooker.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.syralin.cooker.R;

public class CheckStepMoreActivity$ViewHolder$$ViewBinder<T extends CheckStepMoreActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_stepNum, "field 'tv_stepNum'");
    target.tv_stepNum = finder.castView(view, R.id.tv_stepNum, "field 'tv_stepNum'");
    view = finder.findRequiredView(source, R.id.iv_center, "field 'imgView'");
    target.imgView = finder.castView(view, R.id.iv_center, "field 'imgView'");
    view = finder.findRequiredView(source, R.id.tv_descprition, "field 'tv_descprition'");
    target.tv_descprition = finder.castView(view, R.id.tv_descprition, "field 'tv_descprition'");
  }

  @Override public void unbind(T target) {
    target.tv_stepNum = null;
    target.imgView = null;
    target.tv_descprition = null;
  }
}
