/*
 * Connects each view of the detail layout to the matching field of a MenuDetailActivity and sends
 * its clicks and touches to the activity's handler methods. bind looks up every id under source
 * through the Finder, casts the view to the field's type and stores it on the target. For the
 * interactive views it then attaches a listener that calls the named handler on that same target.
 * unbind clears the same fields again, but it leaves the listeners attached to the views. Any code
 * in the activity that reads these fields needs bind to have run first.
 */
package com.syralin.cooker.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syralin.cooker.R;

/**
 * The type bound lets bind and unbind assign the activity's package-private view fields and call
 * its package-private handlers directly. Implementing ButterKnife.ViewBinder is what lets the
 * library drive this class.
 */
public class MenuDetailActivity$$ViewBinder<T extends MenuDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through finder with source as the root. findRequiredView throws when the
     * id is absent, and the quoted description in its message names the field and method involved.
     * castView throws when the view is not of the field's type. So a layout that drops one of
     * these ids, or changes a view's class, stops binding at that point. The single local view is
     * reused for each id in turn.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One id can feed both a field and a handler. The field is assigned first, and the same
        // view object then gets the click listener.
        view = finder.findRequiredView(source, R.id.play_video_btn, "field 'play_video_btn' and method 'go2VideoPlay'");
        target.play_video_btn = finder.castView(view, R.id.play_video_btn, "field 'play_video_btn'");
        // DebouncingOnClickListener forwards to doClick but drops a click that arrives before an
        // earlier click has been handled. target is final so that every anonymous listener calls
        // back into the same activity instance.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.go2VideoPlay();
            }
        });
        // Ids with no handler only get their field set. No listener is attached.
        view = finder.findRequiredView(source, R.id.detail_show_line_llt, "field 'llytAddLine'");
        target.llytAddLine = finder.castView(view, R.id.detail_show_line_llt, "field 'llytAddLine'");
        // Each share entry in the share panel is wired the same way. The field gets the view and a
        // debounced click calls the matching share handler on the activity.
        view = finder.findRequiredView(source, R.id.detail_share_weixin_group, "field 'detail_share_weixin_group' and method 'share2WechatMoment'");
        target.detail_share_weixin_group = finder.castView(view, R.id.detail_share_weixin_group, "field 'detail_share_weixin_group'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share2WechatMoment();
            }
        });
        // The confirm button in the cook panel is what finally sends the cook steps, through
        // confirmCook.
        view = finder.findRequiredView(source, R.id.confirm_cook_bt, "field 'btn_confirm_cook' and method 'confirmCook'");
        target.btn_confirm_cook = finder.castView(view, R.id.confirm_cook_bt, "field 'btn_confirm_cook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmCook();
            }
        });
        // Edit, delete and up each call an activity method. Those methods open a new screen or a
        // confirmation dialog instead of acting at once.
        view = finder.findRequiredView(source, R.id.detail_edit_bt, "field 'ivEdit' and method 'editMenu'");
        target.ivEdit = finder.castView(view, R.id.detail_edit_bt, "field 'ivEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editMenu();
            }
        });
        // The title-bar back arrow goes to goBack, the same method the activity's onBackPressed
        // calls.
        view = finder.findRequiredView(source, R.id.acttitle1_iv_back, "field 'ivBack' and method 'goBack'");
        target.ivBack = finder.castView(view, R.id.acttitle1_iv_back, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = finder.findRequiredView(source, R.id.detail_share_cancle, "field 'detail_share_cancle' and method 'cancleShare'");
        target.detail_share_cancle = finder.castView(view, R.id.detail_share_cancle, "field 'detail_share_cancle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancleShare();
            }
        });
        // First of two ids wired to cook; the second is bound further down as btnCook2.
        view = finder.findRequiredView(source, R.id.detail_cook_bt, "field 'btnCook' and method 'cook'");
        target.btnCook = finder.castView(view, R.id.detail_cook_bt, "field 'btnCook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cook();
            }
        });
        // Display-only fields: counts, grids, text and containers that the activity fills in
        // initUI and shows or hides in its layout methods.
        view = finder.findRequiredView(source, R.id.detail_down_num, "field 'tvDetailDownNum'");
        target.tvDetailDownNum = finder.castView(view, R.id.detail_down_num, "field 'tvDetailDownNum'");
        view = finder.findRequiredView(source, R.id.detail_fuliao_gv, "field 'gvDetailSub'");
        target.gvDetailSub = finder.castView(view, R.id.detail_fuliao_gv, "field 'gvDetailSub'");
        view = finder.findRequiredView(source, R.id.detail_kind_tv, "field 'tvDetailKind'");
        target.tvDetailKind = finder.castView(view, R.id.detail_kind_tv, "field 'tvDetailKind'");
        view = finder.findRequiredView(source, R.id.detail_tips_tv, "field 'tvDetailTips'");
        target.tvDetailTips = finder.castView(view, R.id.detail_tips_tv, "field 'tvDetailTips'");
        view = finder.findRequiredView(source, R.id.acttitle1_iv_next, "field 'ivNext' and method 'shareBtn'");
        target.ivNext = finder.castView(view, R.id.acttitle1_iv_next, "field 'ivNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareBtn();
            }
        });
        view = finder.findRequiredView(source, R.id.top_layout, "field 'rlytTitlteBar'");
        target.rlytTitlteBar = finder.castView(view, R.id.top_layout, "field 'rlytTitlteBar'");
        view = finder.findRequiredView(source, R.id.detail_down_rlt, "field 'rlytDetailDown'");
        target.rlytDetailDown = finder.castView(view, R.id.detail_down_rlt, "field 'rlytDetailDown'");
        view = finder.findRequiredView(source, R.id.detail_down_bt2, "field 'btnDown2'");
        target.btnDown2 = finder.castView(view, R.id.detail_down_bt2, "field 'btnDown2'");
        view = finder.findRequiredView(source, R.id.detail_prodution_step_list, "field 'lvProductionStep'");
        target.lvProductionStep = finder.castView(view, R.id.detail_prodution_step_list, "field 'lvProductionStep'");
        // The up button's handler opens a yes/no dialog in the activity before anything is sent to
        // the cooker.
        view = finder.findRequiredView(source, R.id.detail_up_bt, "field 'ivUp' and method 'upMenu'");
        target.ivUp = finder.castView(view, R.id.detail_up_bt, "field 'ivUp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.upMenu();
            }
        });
        view = finder.findRequiredView(source, R.id.create_baowen_switch, "field 'tb_baowen'");
        target.tb_baowen = finder.castView(view, R.id.create_baowen_switch, "field 'tb_baowen'");
        view = finder.findRequiredView(source, R.id.detail_delete_bt, "field 'ivDelete' and method 'deleteMenu'");
        target.ivDelete = finder.castView(view, R.id.detail_delete_bt, "field 'ivDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteMenu();
            }
        });
        view = finder.findRequiredView(source, R.id.detail_share_weixin, "field 'detail_share_weixin' and method 'share2WechatFriend'");
        target.detail_share_weixin = finder.castView(view, R.id.detail_share_weixin, "field 'detail_share_weixin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share2WechatFriend();
            }
        });
        // The cover layer is the only view given a touch listener instead of a click listener.
        view = finder.findRequiredView(source, R.id.cover_top_llt, "field 'llt_cover_top' and method 'onTouch'");
        target.llt_cover_top = finder.castView(view, R.id.cover_top_llt, "field 'llt_cover_top'");
        // A plain OnTouchListener, not debounced, that returns whatever the handler returns.
        // MenuDetailActivity.onTouch always returns true, so every touch on the cover is consumed
        // and does not reach the views under it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onTouch();
            }
        });
        view = finder.findRequiredView(source, R.id.detail_action_llt, "field 'llytDetailAction'");
        target.llytDetailAction = finder.castView(view, R.id.detail_action_llt, "field 'llytDetailAction'");
        view = finder.findRequiredView(source, R.id.acttitle1_tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.acttitle1_tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.detail_scroll, "field 'detail_scroll'");
        target.detail_scroll = finder.castView(view, R.id.detail_scroll, "field 'detail_scroll'");
        view = finder.findRequiredView(source, R.id.select_action_cook_llt, "field 'llt_select_action_cook'");
        target.llt_select_action_cook = finder.castView(view, R.id.select_action_cook_llt, "field 'llt_select_action_cook'");
        view = finder.findRequiredView(source, R.id.detail_share_xinlang, "field 'detail_share_xinlang' and method 'share2WeiBo'");
        target.detail_share_xinlang = finder.castView(view, R.id.detail_share_xinlang, "field 'detail_share_xinlang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share2WeiBo();
            }
        });
        view = finder.findRequiredView(source, R.id.detail_share_qq, "field 'detail_share_qq' and method 'share2QQFriend'");
        target.detail_share_qq = finder.castView(view, R.id.detail_share_qq, "field 'detail_share_qq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.share2QQFriend();
            }
        });
        // A second cook button is routed to the same cook method, so both buttons behave the same
        // way.
        view = finder.findRequiredView(source, R.id.detail_cook_bt2, "field 'btnCook2' and method 'cook'");
        target.btnCook2 = finder.castView(view, R.id.detail_cook_bt2, "field 'btnCook2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cook();
            }
        });
        // The remaining fields take the cover image, the main-ingredient grid, the description
        // block, the cloud-menu block and the rating row.
        view = finder.findRequiredView(source, R.id.menudetail_iv_cover, "field 'ivCover'");
        target.ivCover = finder.castView(view, R.id.menudetail_iv_cover, "field 'ivCover'");
        view = finder.findRequiredView(source, R.id.detail_zhuliao_gv, "field 'gvDetailMain'");
        target.gvDetailMain = finder.castView(view, R.id.detail_zhuliao_gv, "field 'gvDetailMain'");
        view = finder.findRequiredView(source, R.id.menudetail_llyt_desc, "field 'llytDesc'");
        target.llytDesc = finder.castView(view, R.id.menudetail_llyt_desc, "field 'llytDesc'");
        view = finder.findRequiredView(source, R.id.menudetail_tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.menudetail_tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.detail_cloud_menu, "field 'llytCloudMenu'");
        target.llytCloudMenu = finder.castView(view, R.id.detail_cloud_menu, "field 'llytCloudMenu'");
        view = finder.findRequiredView(source, R.id.select_date_layout, "field 'llt_select_date_layout'");
        target.llt_select_date_layout = finder.castView(view, R.id.select_date_layout, "field 'llt_select_date_layout'");
        view = finder.findRequiredView(source, R.id.detail_share_llt, "field 'llt_detail_share'");
        target.llt_detail_share = finder.castView(view, R.id.detail_share_llt, "field 'llt_detail_share'");
        view = finder.findRequiredView(source, R.id.detail_llyt_rating, "field 'llytRating'");
        target.llytRating = finder.castView(view, R.id.detail_llyt_rating, "field 'llytRating'");
    }

    /**
     * Sets to null every field that bind assigned, 37 in all, so the activity stops holding these
     * views. A field added to bind needs a matching line here. The listeners attached in bind are
     * not removed from the views.
     */
    @Override
    public void unbind(T target) {
        target.play_video_btn = null;
        target.llytAddLine = null;
        target.detail_share_weixin_group = null;
        target.btn_confirm_cook = null;
        target.ivEdit = null;
        target.ivBack = null;
        target.detail_share_cancle = null;
        target.btnCook = null;
        target.tvDetailDownNum = null;
        target.gvDetailSub = null;
        target.tvDetailKind = null;
        target.tvDetailTips = null;
        target.ivNext = null;
        target.rlytTitlteBar = null;
        target.rlytDetailDown = null;
        target.btnDown2 = null;
        target.lvProductionStep = null;
        target.ivUp = null;
        target.tb_baowen = null;
        target.ivDelete = null;
        target.detail_share_weixin = null;
        target.llt_cover_top = null;
        target.llytDetailAction = null;
        target.tvTitle = null;
        target.detail_scroll = null;
        target.llt_select_action_cook = null;
        target.detail_share_xinlang = null;
        target.detail_share_qq = null;
        target.btnCook2 = null;
        target.ivCover = null;
        target.gvDetailMain = null;
        target.llytDesc = null;
        target.tvDesc = null;
        target.llytCloudMenu = null;
        target.llt_select_date_layout = null;
        target.llt_detail_share = null;
        target.llytRating = null;
    }

}
