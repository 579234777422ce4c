/*
 * Connects CheckStepMoreActivity's annotated fields and handlers to its inflated layout. bind
 * looks up each view by resource id, requires that it exists, casts it to the field's declared
 * type and stores it on the target. For the four share targets, the cancel button and the back and
 * share icons it also attaches a click listener that calls the matching activity method. The cover
 * layer gets a touch listener instead. unbind clears the same fourteen fields, and bind must run
 * before any of them are read.
 */
package com.syralin.cooker.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

public class CheckStepMoreActivity$$ViewBinder<T extends CheckStepMoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the view or activity the finder searches. The single local view is reused, so each
   * cast and listener applies to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error that names this description when the id is not in the
    // layout. A layout edit that drops an id therefore fails at bind time, not later as a null
    // field.
    view = finder.findRequiredView(source, R.id.detail_share_xinlang, "field 'stepmore_share_xinlang' and method 'shareToWeiBo'");
    target.stepmore_share_xinlang = finder.castView(view, R.id.detail_share_xinlang, "field 'stepmore_share_xinlang'");
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself, so a
    // fast double tap runs the share method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToWeiBo();
      }
    });
    view = finder.findRequiredView(source, R.id.indicator, "field 'stepmore_llt_Indicator'");
    target.stepmore_llt_Indicator = finder.castView(view, R.id.indicator, "field 'stepmore_llt_Indicator'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'stepmore_horizontalScrollView'");
    target.stepmore_horizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'stepmore_horizontalScrollView'");
    view = finder.findRequiredView(source, R.id.detail_share_llt, "field 'stepmore_llt_share'");
    target.stepmore_llt_share = finder.castView(view, R.id.detail_share_llt, "field 'stepmore_llt_share'");
    view = finder.findRequiredView(source, R.id.container, "field 'stepmore_llt_Container'");
    target.stepmore_llt_Container = finder.castView(view, R.id.container, "field 'stepmore_llt_Container'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'stepmore_rlt_titlteBar'");
    target.stepmore_rlt_titlteBar = finder.castView(view, R.id.top_layout, "field 'stepmore_rlt_titlteBar'");
    view = finder.findRequiredView(source, R.id.detail_share_qq, "field 'stepmore_share_qq' and method 'shareToQQ'");
    target.stepmore_share_qq = finder.castView(view, R.id.detail_share_qq, "field 'stepmore_share_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.detail_share_weixin, "field 'stepmore_share_weixin' and method 'shareToWeiXin'");
    target.stepmore_share_weixin = finder.castView(view, R.id.detail_share_weixin, "field 'stepmore_share_weixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToWeiXin();
      }
    });
    view = finder.findRequiredView(source, R.id.cover_top_llt, "field 'stepmore_llt_cover' and method 'touchCover'");
    target.stepmore_llt_cover = finder.castView(view, R.id.cover_top_llt, "field 'stepmore_llt_cover'");
    // This touch listener is not debounced, and its return value decides whether the touch counts
    // as handled. touchCover always returns true, so every touch on the cover is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.touchCover();
      }
    });
    view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.detail_share_cancle, "field 'stepmore_share_cancle' and method 'hideShareSelect'");
    target.stepmore_share_cancle = finder.castView(view, R.id.detail_share_cancle, "field 'stepmore_share_cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.hideShareSelect();
      }
    });
    view = finder.findRequiredView(source, R.id.detail_share_weixin_group, "field 'stepmore_share_weixin_group' and method 'shareToWeiXinGroup'");
    target.stepmore_share_weixin_group = finder.castView(view, R.id.detail_share_weixin_group, "field 'stepmore_share_weixin_group'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToWeiXinGroup();
      }
    });
    // ivNext opens the share panel. The share buttons bound above can only be tapped once
    // showShareSelect has made that panel visible.
    view = finder.findRequiredView(source, R.id.acttitle1_iv_next, "field 'ivNext' and method 'showShareSelect'");
    target.ivNext = finder.castView(view, R.id.acttitle1_iv_next, "field 'ivNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showShareSelect();
      }
    });
    view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack' and method 'finishAct'");
    target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finishAct();
      }
    });
  }

  /**
   * Every field set in bind is nulled here. The listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.stepmore_share_xinlang = null;
    target.stepmore_llt_Indicator = null;
    target.stepmore_horizontalScrollView = null;
    target.stepmore_llt_share = null;
    target.stepmore_llt_Container = null;
    target.stepmore_rlt_titlteBar = null;
    target.stepmore_share_qq = null;
    target.stepmore_share_weixin = null;
    target.stepmore_llt_cover = null;
    target.tvTitle = null;
    target.stepmore_share_cancle = null;
    target.stepmore_share_weixin_group = null;
    target.ivNext = null;
    target.ivBack = null;
  }
}
