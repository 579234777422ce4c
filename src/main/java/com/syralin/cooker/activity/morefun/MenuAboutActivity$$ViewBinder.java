/*
 * Binds the about screen's views for MenuAboutActivity. `bind` looks up each view by id in the
 * source, casts it into the matching field of the target, and routes taps on the back icon to
 * `finishAct` and taps on the update button to `checkUpdate`. `unbind` clears the same five
 * fields.
 */
package com.syralin.cooker.activity.morefun;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

public class MenuAboutActivity$$ViewBinder<T extends MenuAboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error that reports this id as missing. It names
    // both the field and the click method tied to the view.
    view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack' and method 'finishAct'");
    target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
    // The debouncing listener filters rapid repeat taps, so one burst of taps closes the screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.finishAct();
      }
    });
    view = finder.findRequiredView(source, R.id.mac_tv, "field 'tvMac'");
    target.tvMac = finder.castView(view, R.id.mac_tv, "field 'tvMac'");
    view = finder.findRequiredView(source, R.id.update_btn, "field 'btnUpdate' and method 'checkUpdate'");
    target.btnUpdate = finder.castView(view, R.id.update_btn, "field 'btnUpdate'");
    // Filtering repeat taps keeps a quick double tap from starting two update checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.checkUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.version_tv, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.version_tv, "field 'tvVersion'");
  }

  /**
   * Clears every field `bind` set, so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvMac = null;
    target.btnUpdate = null;
    target.tvTitle = null;
    target.tvVersion = null;
  }
}
