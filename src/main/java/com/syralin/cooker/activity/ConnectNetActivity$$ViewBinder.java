/*
 * Binds ConnectNetActivity's views. bind looks up each required view by resource id in the source,
 * casts it to the type of the target field and assigns it. unbind clears the same six fields so
 * the activity no longer holds the views.
 */
package com.syralin.cooker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syralin.cooker.R;

public class ConnectNetActivity$$ViewBinder<T extends com.syralin.cooker.activity.ConnectNetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name in its message when an id is absent, so
   * every one of these ids must exist in the inflated view tree.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.connectnet_tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.connectnet_tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.connectnet_tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.connectnet_tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.connectnet_llyt_container, "field 'llytContainer'");
    target.llytContainer = finder.castView(view, R.id.connectnet_llyt_container, "field 'llytContainer'");
    view = finder.findRequiredView(source, R.id.connectnet_v_line, "field 'vLine'");
    // vLine is declared as a plain View, so it is assigned without a cast.
    target.vLine = view;
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTwo = null;
    target.tvTitle = null;
    target.tvOne = null;
    target.llytContainer = null;
    target.vLine = null;
  }
}
