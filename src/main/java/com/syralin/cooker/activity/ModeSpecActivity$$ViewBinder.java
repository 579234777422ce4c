/*
 * Connects ModeSpecActivity to its inflated layout through Butter Knife. bind asks the finder for
 * each required view by resource id in source, casts it to the type of the matching target field
 * and stores it. It also hooks the clicks of four views and the touches of one view to methods on
 * the target. unbind clears the same fields afterwards, so bind has to run before any of those
 * fields is read.
 */
package com.syralin.cooker.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

/**
 * The type parameter lets this binder serve ModeSpecActivity or any subclass of it, since every
 * access goes through the target's fields and methods.
 */
public class ModeSpecActivity$$ViewBinder<T extends ModeSpecActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs every lookup in one pass. findRequiredView stops binding with an error that carries the
   * quoted description as soon as an id is absent from source, and castView does the same when the
   * view is not of the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Ids and field names do not always match (an hour id feeds a field ending in shi). The
    // pairing is fixed only by these two calls, so changing an id means changing both the lookup
    // and the cast.
    view = finder.findRequiredView(source, R.id.yuyue_mnumPicker_hour, "field 'yuyue_mnumPicker_shi'");
    target.yuyue_mnumPicker_shi = finder.castView(view, R.id.yuyue_mnumPicker_hour, "field 'yuyue_mnumPicker_shi'");
    view = finder.findRequiredView(source, R.id.modespec_rg_ruan, "field 'rb_ruan'");
    target.rb_ruan = finder.castView(view, R.id.modespec_rg_ruan, "field 'rb_ruan'");
    view = finder.findRequiredView(source, R.id.cook_mnumPicker_shi, "field 'mnumPicker_shi'");
    target.mnumPicker_shi = finder.castView(view, R.id.cook_mnumPicker_shi, "field 'mnumPicker_shi'");
    view = finder.findRequiredView(source, R.id.modespec_yuyue_switch, "field 'tb_order'");
    target.tb_order = finder.castView(view, R.id.modespec_yuyue_switch, "field 'tb_order'");
    view = finder.findRequiredView(source, R.id.cook_mnumPicker_fen, "field 'mnumPicker_fen'");
    target.mnumPicker_fen = finder.castView(view, R.id.cook_mnumPicker_fen, "field 'mnumPicker_fen'");
    view = finder.findRequiredView(source, R.id.modespec_rg_ying, "field 'rb_ying'");
    target.rb_ying = finder.castView(view, R.id.modespec_rg_ying, "field 'rb_ying'");
    view = finder.findRequiredView(source, R.id.modeSpec_yuyue_time, "field 'modeSpec_llt_yuyue'");
    target.modeSpec_llt_yuyue = finder.castView(view, R.id.modeSpec_yuyue_time, "field 'modeSpec_llt_yuyue'");
    view = finder.findRequiredView(source, R.id.yuyue_mnumPicker_minte, "field 'yuyue_mnumPicker_fen'");
    target.yuyue_mnumPicker_fen = finder.castView(view, R.id.yuyue_mnumPicker_minte, "field 'yuyue_mnumPicker_fen'");
    view = finder.findRequiredView(source, R.id.modespec_baowen_switch, "field 'tb_baowen'");
    target.tb_baowen = finder.castView(view, R.id.modespec_baowen_switch, "field 'tb_baowen'");
    view = finder.findRequiredView(source, R.id.modespec_rg_zhong, "field 'rb_zhong'");
    target.rb_zhong = finder.castView(view, R.id.modespec_rg_zhong, "field 'rb_zhong'");
    view = finder.findRequiredView(source, R.id.modespec_radioGroup, "field 'rg_taste'");
    target.rg_taste = finder.castView(view, R.id.modespec_radioGroup, "field 'rg_taste'");
    view = finder.findRequiredView(source, R.id.modespec_taste_rlt, "field 'rlt_taste'");
    target.rlt_taste = finder.castView(view, R.id.modespec_taste_rlt, "field 'rlt_taste'");
    view = finder.findRequiredView(source, R.id.cook_mnumPicker_temp, "field 'mnumPicker_temp'");
    target.mnumPicker_temp = finder.castView(view, R.id.cook_mnumPicker_temp, "field 'mnumPicker_temp'");
    // The description names both the field and the handler method because this one view is the
    // field value and also the click source.
    view = finder.findRequiredView(source, R.id.modespec_startcook_btn, "field 'btn_startcook' and method 'startCook'");
    target.btn_startcook = finder.castView(view, R.id.modespec_startcook_btn, "field 'btn_startcook'");
    // The debouncing listener ignores clicks that arrive before its posted re-enable step has run,
    // so a quick double tap calls startCook once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.startCook();
      }
    });
    view = finder.findRequiredView(source, R.id.modespec_time_temp_tv, "field 'tv_cook_time_temp'");
    target.tv_cook_time_temp = finder.castView(view, R.id.modespec_time_temp_tv, "field 'tv_cook_time_temp'");
    view = finder.findRequiredView(source, R.id.modespec_order_rlt, "field 'rlt_order'");
    target.rlt_order = finder.castView(view, R.id.modespec_order_rlt, "field 'rlt_order'");
    view = finder.findRequiredView(source, R.id.modespec_cooktime_rlt, "field 'rlt_cookTime'");
    target.rlt_cookTime = finder.castView(view, R.id.modespec_cooktime_rlt, "field 'rlt_cookTime'");
    view = finder.findRequiredView(source, R.id.yuyue_numberpicker_cancle, "field 'yuyue_btn_cancle' and method 'cancleYuYue'");
    target.yuyue_btn_cancle = finder.castView(view, R.id.yuyue_numberpicker_cancle, "field 'yuyue_btn_cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.cancleYuYue();
      }
    });
    view = finder.findRequiredView(source, R.id.cover_top_llt, "field 'llt_cover' and method 'touchCover'");
    target.llt_cover = finder.castView(view, R.id.cover_top_llt, "field 'llt_cover'");
    // Touches on the cover use a plain touch listener with no debouncing. Whatever touchCover
    // returns is handed back as the consumed flag.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(
        View p0,
        MotionEvent p1
      ) {
        // A true result tells the view system that this view handled the event.
        return target.touchCover();
      }
    });
    view = finder.findRequiredView(source, R.id.content_rlt, "field 'centerLayout'");
    target.centerLayout = finder.castView(view, R.id.content_rlt, "field 'centerLayout'");
    view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.modespec_keepwarm_rlt, "field 'rlt_keepWarn'");
    target.rlt_keepWarn = finder.castView(view, R.id.modespec_keepwarm_rlt, "field 'rlt_keepWarn'");
    view = finder.findRequiredView(source, R.id.modespec_cook_temp_select, "field 'llt_temp_select'");
    target.llt_temp_select = finder.castView(view, R.id.modespec_cook_temp_select, "field 'llt_temp_select'");
    view = finder.findRequiredView(source, R.id.modespec_order_time, "field 'tv_order'");
    target.tv_order = finder.castView(view, R.id.modespec_order_time, "field 'tv_order'");
    view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack' and method 'actFinish'");
    target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.actFinish();
      }
    });
    view = finder.findRequiredView(source, R.id.modespec_keepwarm_rlt_hint, "field 'modespec_keepwarm_rlt_hint'");
    target.modespec_keepwarm_rlt_hint = finder.castView(view, R.id.modespec_keepwarm_rlt_hint, "field 'modespec_keepwarm_rlt_hint'");
    view = finder.findRequiredView(source, R.id.yuyue_numberpicker_ok, "field 'yuyue_btn_ok' and method 'okYuYue'");
    target.yuyue_btn_ok = finder.castView(view, R.id.yuyue_numberpicker_ok, "field 'yuyue_btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.okYuYue();
      }
    });
  }

  /**
   * Sets each field bound above back to null. The click and touch listeners attached in bind stay
   * on the views.
   */
  @Override public void unbind(T target) {
    target.yuyue_mnumPicker_shi = null;
    target.rb_ruan = null;
    target.mnumPicker_shi = null;
    target.tb_order = null;
    target.mnumPicker_fen = null;
    target.rb_ying = null;
    target.modeSpec_llt_yuyue = null;
    target.yuyue_mnumPicker_fen = null;
    target.tb_baowen = null;
    target.rb_zhong = null;
    target.rg_taste = null;
    target.rlt_taste = null;
    target.mnumPicker_temp = null;
    target.btn_startcook = null;
    target.tv_cook_time_temp = null;
    target.rlt_order = null;
    target.rlt_cookTime = null;
    target.yuyue_btn_cancle = null;
    target.llt_cover = null;
    target.centerLayout = null;
    target.tvTitle = null;
    target.rlt_keepWarn = null;
    target.llt_temp_select = null;
    target.tv_order = null;
    target.ivBack = null;
    target.modespec_keepwarm_rlt_hint = null;
    target.yuyue_btn_ok = null;
  }
}
