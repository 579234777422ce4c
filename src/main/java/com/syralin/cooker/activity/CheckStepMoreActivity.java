/*
 * Shows a recipe's cooking steps as screen-wide pages in a horizontal scroller, with a row of dots
 * marking the current step, and lets the user share the steps as an image. onCreate reads the
 * recipe and start index from the intent, builds one page per step, registers for the scroller's
 * page callback and jumps to the start page after a delay; UpdateDot then redraws the dots. The
 * share icon shows the share panel and, on first use, stitches the title bar and every step page
 * into one image saved at imgPath. Each share method waits for that image, passes it or a
 * bus-delivered bitmap to ShareUtils, then hides the panel.
 */
package com.syralin.cooker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.MakeStep;
import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.commonlib.utils.typeConversionUitl;
import com.syralin.cooker.utils.SDCardUtils;
import com.syralin.cooker.utils.ScreenShotScollView;
import com.syralin.cooker.utils.ShareUtils;
import com.syralin.cooker.view.MyHorizontalScrollView;
import com.syralin.cooker.view.UpdateDotInter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.BusProvider;
import com.squareup.otto.Subscribe;
import com.velrotro.cloud.sdk.utils.ConstantUtils;

public class CheckStepMoreActivity extends BaseActivity implements UpdateDotInter {
    @Bind(R.id.horizontalScrollView) MyHorizontalScrollView stepmore_horizontalScrollView;
    @Bind(R.id.indicator) LinearLayout stepmore_llt_Indicator;
    @Bind(R.id.container) LinearLayout stepmore_llt_Container;
    @Bind(R.id.detail_share_llt) LinearLayout stepmore_llt_share;
    @Bind(R.id.cover_top_llt) LinearLayout stepmore_llt_cover;
    @Bind(R.id.top_layout) RelativeLayout stepmore_rlt_titlteBar;
    @Bind(R.id.detail_share_qq) TextView stepmore_share_qq;
    @Bind(R.id.detail_share_weixin) TextView stepmore_share_weixin;
    @Bind(R.id.detail_share_xinlang) TextView stepmore_share_xinlang;
    @Bind(R.id.detail_share_cancle) Button stepmore_share_cancle;
    @Bind(R.id.detail_share_weixin_group) TextView stepmore_share_weixin_group;
    LayoutInflater inflater;
    @Bind(R.id.acttitle1_tv_title) TextView tvTitle;
	@Bind(R.id.acttitle1_iv_back) ImageView ivBack;
    @Bind(R.id.acttitle1_iv_next) ImageView ivNext;
    CookBook menu;
    /**
     * Created with the activity, this handler is used both for the delayed jump to the start page
     * and for running the screenshot.
     */
    Handler handler = new Handler();
    /**
     * Only receiveBitmap sets this. shareToWeiXin sends it as is, so it is null if nothing was
     * posted on the bus.
     */
    private Bitmap bitmap;
    /**
     * The share methods spin on this flag. It is false until runnableUI has saved the stitched
     * image and stays true after the first capture.
     */
    private boolean isScreenShotFinish = false;

   @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        //截屏路径
        imgPath = SDCardUtils.getSDCardPath()+System.currentTimeMillis()+".png";
        //总线注册
        BusProvider.getInstance().register(this);
        BusProvider.getInstance().post(1);
        //拿到上级传过来的菜单数据
        inflater = LayoutInflater.from(this
            .getApplicationContext());
        Intent intent = getIntent();
        // getExtras() is null when no extras were passed, so callers must supply "data" as a
        // serialized CookBook. A missing "position" reads as 0.
        menu = (CookBook) intent.getExtras().getSerializable("data");
        final int position = intent.getExtras().getInt("position");
        // The bound views are used here, so binding must already be done by the time
        // super.onCreate returns.
        tvTitle.setText(menu.getName());
        ivBack.setImageResource(R.drawable.icon_arrow_left);
        ivNext.setVisibility(View.VISIBLE);
        ivNext.setImageResource(R.drawable.icon_share);
        // Pages are built before the listener and the delayed jump, so gotoPage has children to
        // scroll to.
        initMakeStep();
        //设置监听点在页面滚动时更新,先初始化监听器
        stepmore_horizontalScrollView.setUpdateDotInter(this);
        // The jump runs 300 ms later on the handler, not at once. position is a step index, so 0
        // shows the first page.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stepmore_horizontalScrollView.gotoPage(position);
            }
        },300);
        // A view keeps one touch listener, so this replaces the one the binder attached. Both hide
        // the panel and the cover and consume the touch.
        stepmore_llt_cover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                stepmore_llt_share.setVisibility(View.GONE);
                stepmore_llt_cover.setVisibility(View.GONE);
                return true;
            }
        });
	}
    @OnTouch(R.id.cover_top_llt)
    boolean touchCover(){
        stepmore_llt_share.setVisibility(View.GONE);
        stepmore_llt_cover.setVisibility(View.GONE);
        return true;
    }
    protected String imgPath;
    /**
    * 显示分享选择框，截图
    * */
    @OnClick(R.id.acttitle1_iv_next) void showShareSelect() {
        stepmore_llt_share.setVisibility(View.VISIBLE);
        stepmore_llt_cover.setVisibility(View.VISIBLE);
        // The capture is posted rather than run here, so it starts after this click handler
        // returns, on the same thread.
        handler.post(runnableUI);
    }
    /**
    * 关闭窗口
    * */
    @OnClick(R.id.acttitle1_iv_back) void finishAct(){
        finish();
    }
    private boolean isFirstScreenShot = true;
    //UI Runnable
    Runnable runnableUI = new Runnable() {
        @Override
        public void run() {
            //更新界面
            if (isFirstScreenShot) {
                isScreenShotFinish = false;
                //截屏会把底栏也截屏进去，逐个parent获得父控件进行截屏
                Bitmap firstBmp = ScreenShotScollView.getBitmapByView3(stepmore_rlt_titlteBar);
                int count = stepmore_llt_Container.getChildCount();
                for (int i=0;i<count;i++){
                    Bitmap firstBmpnext = ScreenShotScollView.getBitmapByView3(stepmore_llt_Container.getChildAt(i));
                    firstBmp = ScreenShotScollView.generateBitmap(firstBmp, firstBmpnext);
                }
                // comp is applied before writing. This file is what the Weibo, Moments and QQ
                // shares read.
                ScreenShotScollView.savePic(ScreenShotScollView.comp(firstBmp),imgPath);
                isScreenShotFinish = true;
                isFirstScreenShot = false;
            }
        }
    };
    /*分享到微博*/
    @OnClick(R.id.detail_share_xinlang) void shareToWeiBo() {
        // Sleeps in 50 ms steps until runnableUI sets isScreenShotFinish. After the first capture
        // this loop exits at once for every later share.
        while (!isScreenShotFinish) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        //分享微博需要用到bitmap，放心吧跟微信的不是一个bitmap
        ShareUtils.getInstance(this).shareToWeibo(menu.getName()+menu.getContent().getDescription(), BitmapFactory.decodeFile(imgPath));
        hideShareSelect();
    }
    /*分享到微信好友*/
    @OnClick(R.id.detail_share_weixin) void shareToWeiXin() {
        while (!isScreenShotFinish) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        //分享拿的bitmap跟微博不一样
        ShareUtils.getInstance(this).shareToWechatFriend(menu.getName(), menu.getContent().getDescription(), bitmap);
        hideShareSelect();
    }
    /*分享到微信朋友圈*/
    @OnClick(R.id.detail_share_weixin_group) void shareToWeiXinGroup() {
        while (!isScreenShotFinish) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        ShareUtils.getInstance(this).shareToWechatMoment(BitmapFactory.decodeFile(imgPath));
        hideShareSelect();
    }
    @OnClick(R.id.detail_share_qq) void shareToQQ() {
        while (!isScreenShotFinish) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // QQ receives the file path rather than a decoded bitmap.
        ShareUtils.getInstance(this).shareToQQFriend(menu.getName(), imgPath);
        hideShareSelect();
    }
    @OnClick(R.id.detail_share_cancle) void hideShareSelect() {
        stepmore_llt_share.setVisibility(View.GONE);
        stepmore_llt_cover.setVisibility(View.GONE);
    }
	////初始化步骤//
	private void initMakeStep() {
        // Clearing first stops pages doubling if this runs again. Pages are added in list order,
        // so page i matches dot i.
        stepmore_llt_Container.removeAllViews();
        for (int i=0;i<menu.getContent().getMakeSteps().size();i++) {
            addMakeStepToContain(menu.getContent().getMakeSteps().get(i));
        }
	}
    ///刷新底下的点///
    private void initDot(int position) {
        // The whole dot row is rebuilt on each page change: one dot per step, all unselected.
        stepmore_llt_Indicator.removeAllViews();
        for (int i=0;i<menu.getContent().getMakeSteps().size();i++){
            ImageView imageView = new ImageView(CheckStepMoreActivity.this);
            LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
            // Layout margins are in pixels.
            params.rightMargin = 10;
           imageView.setLayoutParams(params);
            imageView.setImageResource((R.drawable.page_piont_2));
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            stepmore_llt_Indicator.addView(imageView);
        }
        //更新点位置
        ((ImageView)(stepmore_llt_Indicator.getChildAt(position))).setImageResource(R.drawable.page_piont);
    }
	/*
	 * 添加步骤到容器里面
	 */
    private void addMakeStepToContain(MakeStep makeStep){
        // Inflated with a null parent, so the page's size comes from the layout params added
        // below, not from its root's XML attributes.
        View imageShow = inflater.inflate(R.layout.step_more_item, null);
        ViewHolder holder = new ViewHolder(imageShow);
        holder.tv_stepNum.setText("步骤"+typeConversionUitl.numConvert(makeStep.getIndexs()));
        holder.tv_descprition.setText(makeStep.getContent());
        ImageLoader mImageLoader = ImageLoader.getInstance();
        // The URL is ConstantUtils.imgUrl with the step's image name appended. The loader fills
        // imgView asynchronously using Global.options.
        mImageLoader.displayImage(ConstantUtils.imgUrl+makeStep.getImage(), holder.imgView, Global.options);
        //这句只能设gravity中央显示，但是平分布不了container
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        //先获取宽度
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        // Each page is exactly one screen wide and as tall as the container, so each step fills
        // one screen width.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(screenWidth,LayoutParams.MATCH_PARENT);
        stepmore_llt_Container.addView(imageShow,layoutParams);
    }

    /**
     * Binding happens in the constructor, so the three fields are ready as soon as the holder
     * exists.
     */
    static class ViewHolder {
        @Bind(R.id.tv_descprition) TextView tv_descprition;
        @Bind(R.id.iv_center) ImageView imgView;
        @Bind(R.id.tv_stepNum) TextView tv_stepNum;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
	public void setContentView() {
		// Supplies the layout that all the bound ids above belong to.
		setContentView(R.layout.check_step_more);		
	}
	////实现回调ui///
	@Override
	public void UpdateDot(int position){
		initDot(position);
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in onCreate, so the bus stops delivering to this activity once it is
        // destroyed.
        BusProvider.getInstance().unregister(this);
    }
    /**
     * Otto delivers any Bitmap posted on the bus here, replacing the previous one. Only
     * shareToWeiXin reads it.
     */
    @Subscribe public void receiveBitmap(Bitmap bmp) {
        bitmap = bmp;
    }
}
