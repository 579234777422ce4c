/*
 * Connects the views of CookingActivity's layout to its fields, and wires three of them to its
 * click handlers. bind looks up each view by id in source through the finder, casts it to the
 * field's declared type and stores it on the target. For the keep-warm text, the back arrow and
 * the stop button it also installs a listener that calls toggleKeepWarm, actFinish or stopCooking.
 * unbind clears the same seventeen fields, so it belongs after bind, once the activity no longer
 * needs its views.
 */
package com.syralin.cooker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

/**
 * T is bounded by CookingActivity so the field assignments and handler calls below compile against
 * that class's package-private members.
 */
public class CookingActivity$$ViewBinder<T extends com.syralin.cooker.activity.CookingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is missing from source, so
    // every view listed here must exist in the layout. castView then checks that the view fits the
    // field's type.
    view = finder.findRequiredView(source, R.id.cooking_tv_SettingTemp, "field 'cooking_tv_SettingTemp'");
    target.cooking_tv_SettingTemp = finder.castView(view, R.id.cooking_tv_SettingTemp, "field 'cooking_tv_SettingTemp'");
    // The description names both a field and a method because this one view backs each. The local
    // view is reused for every lookup, so its listener must be attached before view is reassigned
    // below.
    view = finder.findRequiredView(source, R.id.cooking_tv_keepWarm_switch, "field 'cooking_tv_keepWarm_switch' and method 'toggleKeepWarm'");
    target.cooking_tv_keepWarm_switch = finder.castView(view, R.id.cooking_tv_keepWarm_switch, "field 'cooking_tv_keepWarm_switch'");
    // DebouncingOnClickListener drops taps that arrive before the previous one has been handled,
    // so a quick double tap on this switch sends one toggle request rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toggleKeepWarm();
        }
      });
    view = finder.findRequiredView(source, R.id.cooking_tv_remainingCookTime_hint, "field 'cooking_tv_remainingCookTime_hint'");
    target.cooking_tv_remainingCookTime_hint = finder.castView(view, R.id.cooking_tv_remainingCookTime_hint, "field 'cooking_tv_remainingCookTime_hint'");
    view = finder.findRequiredView(source, R.id.cooking_llt_keepTemp_switch, "field 'cooking_llt_keepTemp_switch'");
    target.cooking_llt_keepTemp_switch = finder.castView(view, R.id.cooking_llt_keepTemp_switch, "field 'cooking_llt_keepTemp_switch'");
    view = finder.findRequiredView(source, R.id.cooking_llt_addLine, "field 'cooking_llt_addLine'");
    target.cooking_llt_addLine = finder.castView(view, R.id.cooking_llt_addLine, "field 'cooking_llt_addLine'");
    view = finder.findRequiredView(source, R.id.cooking_llt_keepWarm_switch, "field 'cooking_llt_keepWarm_switch'");
    target.cooking_llt_keepWarm_switch = finder.castView(view, R.id.cooking_llt_keepWarm_switch, "field 'cooking_llt_keepWarm_switch'");
    view = finder.findRequiredView(source, R.id.cooking_iv_hourglass, "field 'cooking_iv_hourglass'");
    target.cooking_iv_hourglass = finder.castView(view, R.id.cooking_iv_hourglass, "field 'cooking_iv_hourglass'");
    // The back arrow and the title use acttitle1 ids rather than cooking ones, and a tap here
    // simply closes the activity through actFinish.
    view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack' and method 'actFinish'");
    target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.actFinish();
        }
      });
    view = finder.findRequiredView(source, R.id.cooking_iv_circle, "field 'cooking_iv_circle'");
    target.cooking_iv_circle = finder.castView(view, R.id.cooking_iv_circle, "field 'cooking_iv_circle'");
    view = finder.findRequiredView(source, R.id.cooking_scroll_lineContent, "field 'cooking_scroll_lineContent'");
    target.cooking_scroll_lineContent = finder.castView(view, R.id.cooking_scroll_lineContent, "field 'cooking_scroll_lineContent'");
    view = finder.findRequiredView(source, R.id.cooking_tv_SettingTemp_hint, "field 'cooking_tv_SettingTemp_hint'");
    target.cooking_tv_SettingTemp_hint = finder.castView(view, R.id.cooking_tv_SettingTemp_hint, "field 'cooking_tv_SettingTemp_hint'");
    view = finder.findRequiredView(source, R.id.cooking_tv_remainingCookTime, "field 'cooking_tv_remainingCookTime'");
    target.cooking_tv_remainingCookTime = finder.castView(view, R.id.cooking_tv_remainingCookTime, "field 'cooking_tv_remainingCookTime'");
    view = finder.findRequiredView(source, R.id.cooking_tv_toTemp_hint, "field 'cooking_tv_toTemp_hint'");
    target.cooking_tv_toTemp_hint = finder.castView(view, R.id.cooking_tv_toTemp_hint, "field 'cooking_tv_toTemp_hint'");
    // A tap goes to stopCooking, which reads the button's current label to choose between a
    // confirmation dialog and closing the screen.
    view = finder.findRequiredView(source, R.id.cooking_btn_stop, "field 'cooking_btn_stop' and method 'stopCooking'");
    target.cooking_btn_stop = finder.castView(view, R.id.cooking_btn_stop, "field 'cooking_btn_stop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.stopCooking();
        }
      });
    view = finder.findRequiredView(source, R.id.cooking_llt_cookstep, "field 'cooking_llt_cookstep'");
    target.cooking_llt_cookstep = finder.castView(view, R.id.cooking_llt_cookstep, "field 'cooking_llt_cookstep'");
    view = finder.findRequiredView(source, R.id.cooking_iv_loading, "field 'cooking_iv_loading'");
    target.cooking_iv_loading = finder.castView(view, R.id.cooking_iv_loading, "field 'cooking_iv_loading'");
    view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
  }

  /**
   * Sets each bound field to null so the activity stops holding its views. The click listeners
   * stay attached to those views, and they reach the target only through them.
   */
  @Override public void unbind(T target) {
    target.cooking_tv_SettingTemp = null;
    target.cooking_tv_keepWarm_switch = null;
    target.cooking_tv_remainingCookTime_hint = null;
    target.cooking_llt_keepTemp_switch = null;
    target.cooking_llt_addLine = null;
    target.cooking_llt_keepWarm_switch = null;
    target.cooking_iv_hourglass = null;
    target.ivBack = null;
    target.cooking_iv_circle = null;
    target.cooking_scroll_lineContent = null;
    target.cooking_tv_SettingTemp_hint = null;
    target.cooking_tv_remainingCookTime = null;
    target.cooking_tv_toTemp_hint = null;
    target.cooking_btn_stop = null;
    target.cooking_llt_cookstep = null;
    target.cooking_iv_loading = null;
    target.tvTitle = null;
  }
}
