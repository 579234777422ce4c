/*
 * Connects CreateStepLineActivity to its layout. bind looks up each view by resource id in source,
 * casts it to the type of the matching field and stores it on target. It also attaches click
 * handlers that send the back arrow to goBack and the save button to saveLine. unbind clears every
 * field that bind set, so the activity no longer holds the views. bind must run after the layout
 * is in place, because every lookup is required.
 */
package com.syralin.cooker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

public class CreateStepLineActivity$$ViewBinder<T extends com.syralin.cooker.activity.CreateStepLineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each click listener is attached to the view found just
    // before it, so a listener must come right after its own lookup.
    View view;
    // The description string names the field and method that depend on this id. Butter Knife
    // reports it if the view cannot be found or cast.
    view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack' and method 'goBack'");
    target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap on the arrow calls goBack once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goBack(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.createLine_edt_remark, "field 'createLine_edt_remark'");
    target.createLine_edt_remark = finder.castView(view, R.id.createLine_edt_remark, "field 'createLine_edt_remark'");
    view = finder.findRequiredView(source, R.id.createLine_mnumPicker_fen, "field 'createLine_mnumPicker_fen'");
    target.createLine_mnumPicker_fen = finder.castView(view, R.id.createLine_mnumPicker_fen, "field 'createLine_mnumPicker_fen'");
    view = finder.findRequiredView(source, R.id.createLine_btn_save, "field 'createLine_btn_save' and method 'saveLine'");
    target.createLine_btn_save = finder.castView(view, R.id.createLine_btn_save, "field 'createLine_btn_save'");
    // The save button uses the same debounced handler. A double tap therefore cannot run saveLine
    // twice in a row, which matters because saveLine finishes the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.saveLine(
          );
        }
      });
    // The remaining lookups only assign fields and attach nothing. Their order has no effect, but
    // each id must exist in the layout.
    view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.createLine_cb_condition, "field 'createLine_cb_condition'");
    target.createLine_cb_condition = finder.castView(view, R.id.createLine_cb_condition, "field 'createLine_cb_condition'");
    view = finder.findRequiredView(source, R.id.createLine_llt_notify, "field 'createLine_llt_notify'");
    target.createLine_llt_notify = finder.castView(view, R.id.createLine_llt_notify, "field 'createLine_llt_notify'");
    view = finder.findRequiredView(source, R.id.createLine_cb_notify, "field 'createLine_cb_notify'");
    target.createLine_cb_notify = finder.castView(view, R.id.createLine_cb_notify, "field 'createLine_cb_notify'");
    view = finder.findRequiredView(source, R.id.createLine_edt_condition, "field 'createLine_edt_condition'");
    target.createLine_edt_condition = finder.castView(view, R.id.createLine_edt_condition, "field 'createLine_edt_condition'");
    view = finder.findRequiredView(source, R.id.createLine_edt_notity, "field 'createLine_edt_notity'");
    target.createLine_edt_notity = finder.castView(view, R.id.createLine_edt_notity, "field 'createLine_edt_notity'");
    view = finder.findRequiredView(source, R.id.createLine_rg_condition, "field 'createLine_rg_condition'");
    target.createLine_rg_condition = finder.castView(view, R.id.createLine_rg_condition, "field 'createLine_rg_condition'");
    view = finder.findRequiredView(source, R.id.createLine_scrollView_content, "field 'createLine_scrollView_content'");
    target.createLine_scrollView_content = finder.castView(view, R.id.createLine_scrollView_content, "field 'createLine_scrollView_content'");
    view = finder.findRequiredView(source, R.id.createLine_llt_condition, "field 'createLine_llt_condition'");
    target.createLine_llt_condition = finder.castView(view, R.id.createLine_llt_condition, "field 'createLine_llt_condition'");
    view = finder.findRequiredView(source, R.id.createLine_rlt_rootView, "field 'createLine_rlt_rootView'");
    target.createLine_rlt_rootView = finder.castView(view, R.id.createLine_rlt_rootView, "field 'createLine_rlt_rootView'");
    view = finder.findRequiredView(source, R.id.createLine_mnumPicker_shi, "field 'createLine_mnumPicker_shi'");
    target.createLine_mnumPicker_shi = finder.castView(view, R.id.createLine_mnumPicker_shi, "field 'createLine_mnumPicker_shi'");
    view = finder.findRequiredView(source, R.id.createLine_rg_action, "field 'createLine_rg_action'");
    target.createLine_rg_action = finder.castView(view, R.id.createLine_rg_action, "field 'createLine_rg_action'");
    view = finder.findRequiredView(source, R.id.createLine_mnumPicker_temp, "field 'createLine_mnumPicker_temp'");
    target.createLine_mnumPicker_temp = finder.castView(view, R.id.createLine_mnumPicker_temp, "field 'createLine_mnumPicker_temp'");
  }

  /**
   * Nulls the same 17 fields that bind assigned. The click listeners set on the views are left in
   * place.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.createLine_edt_remark = null;
    target.createLine_mnumPicker_fen = null;
    target.createLine_btn_save = null;
    target.tvTitle = null;
    target.createLine_cb_condition = null;
    target.createLine_llt_notify = null;
    target.createLine_cb_notify = null;
    target.createLine_edt_condition = null;
    target.createLine_edt_notity = null;
    target.createLine_rg_condition = null;
    target.createLine_scrollView_content = null;
    target.createLine_llt_condition = null;
    target.createLine_rlt_rootView = null;
    target.createLine_mnumPicker_shi = null;
    target.createLine_rg_action = null;
    target.createLine_mnumPicker_temp = null;
  }
}
