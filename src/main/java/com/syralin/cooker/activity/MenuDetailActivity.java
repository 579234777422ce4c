/*
 * Shows one cookbook taken from the launching Intent: title, description, ingredient grids, make
 * steps, one row per cook step, rating and download count. It lets the user download, edit, delete
 * or share the cookbook, or send it to a connected cooker. onCreate reads the extras, initUI fills
 * the views, initListener wires the list and checkbox, and onResume chooses the action area from
 * resource and the download state. Cooking runs through cook, the confirm panel and confirmCook;
 * the broadcast receiver then opens the cooking screen. State is shared through Global and the
 * Otto bus.
 */
package com.syralin.cooker.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.syralin.cooker.R;
import com.syralin.cooker.adapter.CommonAdapter;
import com.syralin.cooker.adapter.CommonViewHolder;
import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.DeviceMode;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.CookStep;
import com.syralin.cooker.commonlib.bean.Ingredient;
import com.syralin.cooker.commonlib.bean.MakeStep;
import com.syralin.cooker.commonlib.bean.ResponseInfo;
import com.syralin.cooker.commonlib.bean.ResponseParam;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.commonlib.utils.typeConversionUitl;
import com.syralin.cooker.db.CookBookDao;
import com.syralin.cooker.db.DeviceDao;
import com.syralin.cooker.service.AbsRequestCallback;
import com.syralin.cooker.service.CookBookService;
import com.syralin.cooker.service.DeviceStatusService;
import com.syralin.cooker.utils.AppUtils;
import com.syralin.cooker.utils.DensityUtils;
import com.syralin.cooker.utils.DialogManager;
import com.syralin.cooker.utils.DialogUtil;
import com.syralin.cooker.utils.DialogWithButtonUtils;
import com.syralin.cooker.utils.RequestManager;
import com.syralin.cooker.utils.SDCardUtils;
import com.syralin.cooker.utils.ScreenShotScollView;
import com.syralin.cooker.utils.ShareUtils;
import com.syralin.cooker.view.MyGridView;
import com.syralin.cooker.view.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.BusProvider;
import com.squareup.otto.Subscribe;
import com.velrotro.cloud.sdk.cookbook.enums.AddObject;
import com.velrotro.cloud.sdk.utils.ConstantUtils;
import com.landatia.xpgconnect.generated.F2CookerStatusResp_t;
import com.landatia.xpgconnect.generated.F3CookerStatusResp_t;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MenuDetailActivity extends BaseActivity{
    private CookBook mCookBook;
    private CommonAdapter<Ingredient> zhuliaoAdapter;
    private CommonAdapter<Ingredient> fuliaoAdapter;
    private CommonAdapter<MakeStep> productionStepAdapter;
    private LayoutInflater mInflater;
    private String imgPath;
    private boolean isOffical;
    /**
     * The resource extra selects the layout: 0 gives the cloud layout and 1 or 2 the local one. A
     * value of 2 also makes editMenu pass isNew false and makes deleteMenu delete on the server.
     */
    private int resource;
    private String link;

    /**
     * Message codes for handler. Only dialog_save has a case there, and it shows the "saved" hint.
     */
    private static final int dialog_save = 1;
    private static final int dialog_delete = 2;
    /**
     * Holds the dialog most recently opened by deleteMenu, upMenu or cook. Their button listeners
     * dismiss whatever this field refers to when they run.
     */
    private Dialog dialog;
    /**
     * baowen is 1 or 0 and starts at 1. The checkbox listener updates it, and confirmCook turns it
     * into the boolean it passes to the cooker commands.
     */
    private int baowen = 1;
    /**
     * runnableUI sets both flags. The share handlers poll isScreenShotFinish before using the file
     * at imgPath, and isFirstScreenShot limits the screenshot to once per activity instance.
     */
    private boolean isScreenShotFinish = false;
    private boolean isFirstScreenShot = true;
    /**
     * Shared by the F2 and F3 status callbacks, so only one status upload is made per activity
     * instance, whichever cooker type triggers it.
     */
    private boolean isFirstCommit = true;
    /**
     * Set by confirmCook and cleared by GO2NextReceiver once it has used it, so one confirmation
     * leads to at most one jump to the cooking screen.
     */
    private boolean isJump2Cooking = false;

    /**
     * The bound views are package-private so that the binder can assign them. They stay null until
     * bind has run.
     */
    @Bind(R.id.detail_cook_bt2)
    Button btnCook2;
    @Bind(R.id.detail_cook_bt)
    Button btnCook;
    @Bind(R.id.detail_fuliao_gv)
    MyGridView gvDetailSub;
    @Bind(R.id.detail_down_num)
    TextView tvDetailDownNum;
    @Bind(R.id.detail_down_bt2)
    Button btnDown2;
    @Bind(R.id.menudetail_iv_cover)
    ImageView ivCover;
    @Bind(R.id.detail_zhuliao_gv)
    MyGridView gvDetailMain;
    @Bind(R.id.menudetail_llyt_desc)
    LinearLayout llytDesc;
    @Bind(R.id.menudetail_tv_desc)
    TextView tvDesc;
    @Bind(R.id.detail_kind_tv)
    TextView tvDetailKind;
    @Bind(R.id.detail_tips_tv)
    TextView tvDetailTips;
    @Bind(R.id.detail_prodution_step_list)
    MyListView lvProductionStep;
    @Bind(R.id.top_layout)
    RelativeLayout rlytTitlteBar;
    @Bind(R.id.detail_scroll)
    ScrollView detail_scroll;
    @Bind(R.id.detail_down_rlt)
    RelativeLayout rlytDetailDown;
    @Bind(R.id.detail_share_weixin)
    TextView detail_share_weixin;
    @Bind(R.id.detail_share_weixin_group)
    TextView detail_share_weixin_group;
    @Bind(R.id.detail_share_xinlang)
    TextView detail_share_xinlang;
    @Bind(R.id.detail_share_qq)
    TextView detail_share_qq;
    @Bind(R.id.detail_llyt_rating)
    LinearLayout llytRating;
    @Bind(R.id.detail_share_cancle)
    Button detail_share_cancle;
    @Bind(R.id.detail_share_llt)
    LinearLayout llt_detail_share;
    @Bind(R.id.cover_top_llt)
    LinearLayout llt_cover_top;
    @Bind(R.id.select_action_cook_llt)
    LinearLayout llt_select_action_cook;
    @Bind(R.id.select_date_layout)
    LinearLayout llt_select_date_layout;
    @Bind(R.id.confirm_cook_bt)
    Button btn_confirm_cook;
    @Bind(R.id.create_baowen_switch)
    CheckBox tb_baowen;
    @Bind(R.id.detail_up_bt)
    ImageView ivUp;
    @Bind(R.id.detail_delete_bt)
    ImageView ivDelete;
    @Bind(R.id.detail_edit_bt)
    ImageView ivEdit;

    @Bind(R.id.acttitle1_iv_back)
    ImageView ivBack;
    @Bind(R.id.acttitle1_tv_title)
    TextView tvTitle;
    @Bind(R.id.acttitle1_iv_next)
    ImageView ivNext;
    @Bind(R.id.detail_action_llt)
    LinearLayout llytDetailAction;
    @Bind(R.id.detail_cloud_menu)
    LinearLayout llytCloudMenu;
    @Bind(R.id.detail_show_line_llt)
    LinearLayout llytAddLine;
    @Bind(R.id.play_video_btn)
    ImageButton play_video_btn;

    @Override
    public void setContentView() {
        setContentView(R.layout.details_layout);
    }
    @SuppressWarnings({ "deprecation"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The name comes from the current time, so each instance of the screen writes its
        // screenshot to its own file. runnableUI writes to this path and the share handlers read
        // from it.
        imgPath=SDCardUtils.getSDCardPath()+System.currentTimeMillis()+".png";
        Intent intent = getIntent();
        // With no isOffical extra the description is treated as official. With no resource extra
        // the value is 0, which selects the cloud layout.
        isOffical=(intent.getBooleanExtra("isOffical", true));
        resource=intent.getIntExtra("resource", 0);
        getLayoutInflater();

        mInflater = LayoutInflater.from(this);

        // The cookbook extra is required: initUI, initData and most handlers dereference mCookBook
        // without a null check.
        mCookBook=(CookBook)intent.getSerializableExtra("cookbook");

        // The extras are read before this call. initUI runs after it and dereferences the bound
        // view fields, which are null until binding has happened.
        super.onCreate(savedInstanceState);

        initUI();

        initData();

        initListener();


        IntentFilter filter = new IntentFilter();

        filter.addAction( "ModeSpecActivity2Cooking");
        // Only the ModeSpecActivity2Cooking action is registered. GO2NextReceiver acts on it only
        // while isJump2Cooking is set.
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(GO2NextReceiver, filter);
        // Paired with unregister in onDestroy, so sendBitmap also answers the step viewer that
        // this screen opens.
        BusProvider.getInstance().register(this);
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initUI() {
        // After the first layout pass the scroll view jumps back to the top. This undoes any
        // scroll caused by the lists and grids growing as they fill.
        ViewTreeObserver viewTreeObserver = detail_scroll.getViewTreeObserver();

        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before scrolling, so it runs once. The API check
                // picks removeOnGlobalLayoutListener where it exists and the older
                // removeGlobalOnLayoutListener otherwise.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                    detail_scroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    detail_scroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                detail_scroll.smoothScrollTo(0, 0);
            }
        });

        ivBack.setImageResource(R.drawable.icon_arrow_left);
        ivNext.setVisibility(View.VISIBLE);
        ivNext.setImageResource(R.drawable.icon_share);
        tvTitle.setText(mCookBook.getName());
        // The description block is shown only when isOffical is true, and the later check hides it
        // again when the description is empty.
        if(isOffical){
            String content = AppUtils.stringFilter(AppUtils.ToDBC(mCookBook.getContent().getDescription()));
            String desc = AppUtils.stringFilter(AppUtils.ToDBC(content));
            SpannableStringBuilder style = new SpannableStringBuilder(desc);
            style.setSpan(new ForegroundColorSpan(Color.parseColor(getResources().getString(R.color.green))), 0, desc.indexOf(content), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDesc.setText(style);
        }else{
            llytDesc.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mCookBook.getContent().getDescription())){
            llytDesc.setVisibility(View.GONE);
        }
        link=mCookBook.getContent().getLink();
        // The video button appears only when the content has a non-empty link. go2VideoPlay passes
        // that same link on.
        if(link==null||link.equals("")){
            play_video_btn.setVisibility(View.GONE);
        }else{
            play_video_btn.setVisibility(View.VISIBLE);
        }
        // Only a cookbook that is not yet downloaded gets a working download button, and its
        // clicks go to this activity's onClick. One already downloaded gets the "downloaded" label
        // and style with no listener.
        if(!CookBookDao.getInstance(this).isDownLoad(mCookBook.getMenuId())){
            btnDown2.setOnClickListener(this);
        }else{
            btnDown2.setText("已下载");
            btnDown2.setBackgroundResource(R.drawable.button_3);
        }
        //辅料GridView
        List<Ingredient> subIngredients = mCookBook.getContent().getMinorIngredients();
        // dealIngredientsNum adds blank items to the cookbook's own list, so the grid gets an even
        // number of cells and at least four.
        subIngredients = dealIngredientsNum(subIngredients);
        gvDetailSub.setAdapter(fuliaoAdapter=new CommonAdapter<Ingredient>(getApplicationContext(),subIngredients,
                R.layout.detail_cailiao_item) {
            @Override
            public void convert(CommonViewHolder helper, Ingredient item) {
                // A blank filler item has a null name, and its cell is given empty text so it
                // stays blank.
                if(item.getName()==null){
                    helper.setText(R.id.detail_cai_name, "");
                    return;
                }else{
                    SpannableStringBuilder builder = setStyleText(item.getDeal(),
                            item.getUnit(), item.getName());
                    helper.setText(R.id.detail_cai_name, builder);
                }

            }
        });
        //主料GridView
        List<Ingredient> mainIngredients = mCookBook.getContent().getMainIngredients();
        mainIngredients = dealIngredientsNum(mainIngredients);
        gvDetailMain.setAdapter(zhuliaoAdapter=new CommonAdapter<Ingredient>(getApplicationContext(),mainIngredients,
                R.layout.detail_cailiao_item) {
            @Override
            public void convert(CommonViewHolder helper, Ingredient item) {
                if(item.getName()==null){
                    helper.setText(R.id.detail_cai_name, "");

                }else{
                    SpannableStringBuilder builder = setStyleText(item.getDeal(),
                            item.getUnit(), item.getName());
                    helper.setText(R.id.detail_cai_name, builder);
                }

            }
        });
        //制作步骤listView
        lvProductionStep.setAdapter(productionStepAdapter=new CommonAdapter<MakeStep>(getApplicationContext(),

                mCookBook.getContent().getMakeSteps(),
                R.layout.detail_produtsstep_item) {
            @Override
            public void convert(CommonViewHolder helper, MakeStep item) {
                // The step label is built from the converted step index. The label and the content
                // are then joined with two spaces.
                String step = AppUtils.stringFilter(AppUtils.ToDBC("步骤" +
                        typeConversionUitl.numConvert(item.getIndexs()) + ":"));

                String content = AppUtils.stringFilter(AppUtils.ToDBC(item.getContent()));

                String intru = step + "  " + content;
                SpannableStringBuilder builder = new SpannableStringBuilder(intru);
                // The black colour and the 18sp size cover only the label, from 0 to
                // step.length(). The content text keeps the item layout's style.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, step.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new AbsoluteSizeSpan((DensityUtils.sp2px(getApplicationContext(), 18))), 0, step.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.detail_prostep_desc,builder);
                // The step image URL is ConstantUtils.imgUrl followed by the image name the step
                // carries.
                helper.setImageByUrl(R.id.detail_prostep_img, ConstantUtils.imgUrl+item.getImage());
            }
        });
        // Builds one row per cook step in llytAddLine. initCurve clears the container first, so
        // calling it again does not add duplicate rows.
        initCurve();
        //种类
        tvDetailKind.setText(mCookBook.getKeywords());
        String tips_ = AppUtils.stringFilter(AppUtils.ToDBC(mCookBook.getContent().getTips()));

        //小贴士
        tvDetailTips.setText(tips_);
        //下载次数
        tvDetailDownNum.setText(mCookBook.getDownloadNumber()+"");
        //加载封面图片
        setRating(mCookBook.getContent().getRecommend());
        ImageLoader.getInstance().displayImage(ConstantUtils.imgUrl+mCookBook.getContent().getImage(),ivCover);
    }
    /**
     * 食材少于4个时补足到4个，个数为奇数时补一个空项
     */
    private List<Ingredient> dealIngredientsNum(List<Ingredient> ingredients) {
        // Works in place and returns the same list. Lists shorter than 4 are padded to exactly 4:
        // empty gets four blanks, and 3 items get one. Longer lists with an odd size get one
        // blank, so 5 becomes 6 and 4 or 6 stay as they are. The list must not be null.
        if (ingredients.size() < 4) {
            int count = 4 - ingredients.size();
            for (int i = 0; i < count; i++) {
                Ingredient ingredient = new Ingredient();
                ingredients.add(ingredient);
            }
            return ingredients;
        }
        if (ingredients.size() % 2 != 0) {
            Ingredient ingredient = new Ingredient();
            ingredients.add(ingredient);
        }
        return ingredients;
    }
    /**
     * 用来设置食材的显示，数目如果是-1就不显示。
     *
     */
    private SpannableStringBuilder setStyleText(String dealValue,String unitValue,
                                                String nameValue) {
        // A deal value of "-1" is replaced by an empty string, so only the unit follows the name.
        String ds=dealValue.equals("-1")?"":dealValue;
        String unit = AppUtils.stringFilter(AppUtils.ToDBC(ds+unitValue));
        String name = AppUtils.stringFilter(AppUtils.ToDBC(nameValue+": " + unit));
        //拿到样式化字符串
        SpannableStringBuilder builder = new SpannableStringBuilder(name);
        //设置不同字体颜色
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8500")),
                name.indexOf(unit), name.indexOf(unit) + unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        for (int i = name.indexOf(unit); i < name.length(); i++) {
            if(Character.isDigit(name.charAt(i))){
                builder.setSpan( new ForegroundColorSpan(getResources().getColor(R.color.green)),i,i+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;

    }
    /**
     * 做菜前期图标的显示
     *
     */

    private void initShowUI() {
        // Closes the cover and the confirm-cook panel before choosing a layout, so an overlay left
        // open from before does not stay up when the screen returns.
        llt_cover_top.setVisibility(View.GONE);
        llt_select_action_cook.setVisibility(View.GONE);
        // 0 selects the cloud layout, while 1 and 2 both select the local one. Any other value
        // leaves the action areas as they were.
        switch (resource) {
            case 0:
                showCloud();
                break;
            case 1:
                showLocal();
                break;
            case 2:
                showLocal();
                break;
            default:break;
        }
    }
    /**
     * 云端显示界面
     *
     */

    private void showCloud(){
        // Asks CookBookDao each time instead of using a cached flag, so a download or delete made
        // in the meantime picks the right layout.
        boolean isDownload = CookBookDao.getInstance(getApplicationContext()).isDownLoad(mCookBook.getMenuId());

        if (isDownload) {
            showYunDownload();
        }else{
            showYun();
        }
    }
    /**
     * 本地界面显示
     *
     */

    private void showLocal(){
        // Local layout: the action row and the cook button are shown, and the download bar,
        // cloud-menu block and rating are hidden.
        rlytDetailDown.setVisibility(View.GONE);
        llytCloudMenu.setVisibility(View.GONE);
        llytDetailAction.setVisibility(View.VISIBLE);

        btnCook.setVisibility(View.VISIBLE);
        llytRating.setVisibility(View.GONE);
    }
    /**
     * 云菜谱下载后的布局
     */
    private void showYunDownload(){
        // Downloaded cloud cookbook: the action row and cloud-menu block are shown, but not the
        // cook button, the download bar or the rating.
        llytDetailAction.setVisibility(View.VISIBLE);
        rlytDetailDown.setVisibility(View.GONE);
        llytRating.setVisibility(View.GONE);
        btnCook.setVisibility(View.GONE);
        llytCloudMenu.setVisibility(View.VISIBLE);
    }
    /**
     * 云菜谱显示
     */
    private void showYun() {
        // Cloud cookbook not yet downloaded: only the download bar, the rating and the cloud-menu
        // block are visible.
        llytDetailAction.setVisibility(View.GONE);
        rlytDetailDown.setVisibility(View.VISIBLE);
        llytRating.setVisibility(View.VISIBLE);
        btnCook.setVisibility(View.GONE);
        llytCloudMenu.setVisibility(View.VISIBLE);
    }
    @Override
    protected void onResume() {
        // initShowUI runs on every resume, so the action area matches the current download state
        // after the user returns from another screen.
        super.onResume();
        initShowUI();
    }

    @Override
    protected void initListener() {
        // Opens CheckStepMoreActivity with the whole cookbook and the tapped row's position.
        lvProductionStep.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                getCoverBitmap();
                Intent intent = new Intent();
                intent.setClass(MenuDetailActivity.this, CheckStepMoreActivity.class);
                intent.putExtra("data", mCookBook);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        tb_baowen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // The last cook step decides the case. A cookbook with no cook steps would throw
                // here on get(-1).
                List<CookStep> cookeSreps = mCookBook.getContent().getCookSteps();
                // A last-step temperature under 75 forces the box off and baowen to 0, whatever
                // was tapped. For example, a last step at 70 gives the toast and unchecks the box,
                // while one at 80 lets the choice stand.
                if (cookeSreps.get(cookeSreps.size() - 1).getTemperature() < 75) {
                    // 如果最后一步温度小于75度，不保温
                    Toast.makeText(getApplicationContext(), "最后一个步骤温度小于75度，不能保温", Toast.LENGTH_SHORT)
                            .show();
                    tb_baowen.setChecked(false);
                    baowen = 0;
                    return;
                }


                // Beyond that check, the flag just follows the box: checked is 1, unchecked is 0.
                if (isChecked) {
                    baowen = 1;
                } else {
                    baowen = 0;
                }
            }
        });
    }

    @OnTouch(R.id.cover_top_llt)
    boolean onTouch(){
        colseConfirmCook();
        return true;
    }

    @OnClick(R.id.detail_edit_bt)
    void editMenu(){
        // The editor always gets mode 0. isNew is false only when resource is 2, and true for both
        // cloud cases.
        Intent intent=new Intent();
        intent.setClass(this, CreateMenuActivity.class);
        intent.putExtra("mode",0);

        if (resource==2) {
            intent.putExtra("isNew", false);
        }else{
            intent.putExtra("isNew", true);
        }
        intent.putExtra("data",mCookBook);
        startActivity(intent);
    };
    @OnClick(R.id.detail_delete_bt)
    void deleteMenu(){
        String top = "取消";
        String UpOrDeleteHint = "确定要删除"+mCookBook.getName()+"吗？" ;
        String middle = "删除";
        dialog = DialogManager.upOrDeleteMenuDialog(this,top,UpOrDeleteHint, middle,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // For resource 0 or 1, deleting only removes the local download record.
                        // The changed cookbook is posted on the bus, the cloud layout and download
                        // button are reset, and the screen closes.
                        if (resource==1||resource==0) {
                            CookBookDao.getInstance(MenuDetailActivity.this).deleteDownload(mCookBook.getMenuId());
                            mCookBook.setDownload(false);
                            BusProvider.getInstance().post(mCookBook);
                            showCloud();
                            btnDown2.setOnClickListener(MenuDetailActivity.this);
                            btnDown2.setBackgroundResource(R.drawable.button_1);
                            finish();
                        }else if (resource==2) {
                            CookBookService.getIntance(MenuDetailActivity.this).deleteCreateCook(
                                    AppConfig.getInstance(MenuDetailActivity.this).getUserID(), mCookBook.getMenuId(),
                                    new AbsRequestCallback<ResponseParam>(MenuDetailActivity.this, "正在删除...") {

                                        @Override
                                        public void onTimeOut() {
                                            // The toast is posted through a Handler on the main
                                            // looper, so it can be shown even when the timeout
                                            // callback arrives on another thread.
                                            new Handler(Looper.getMainLooper()).post(new Runnable() {

                                                @Override
                                                public void run() {
                                                    Toast.makeText(MenuDetailActivity.this, "连接服务器超时!",
                                                            Toast.LENGTH_LONG)
                                                            .show();
                                                }
                                            });

                                        }

                                        @Override
                                        public void onPreExecuted() {

                                        }

                                        @Override
                                        public void onPostExecuted(ResponseParam result) {
                                            if (result != null) {
                                                if (result.getResponseCode() == 200) {
                                                    CookBookDao.getInstance(MenuDetailActivity.this).deleteCreateCookBook(mCookBook);
                                                    mCookBook.setFlag(2);
                                                    mCookBook.setDownload(false);
                                                    BusProvider.getInstance().post(mCookBook);
                                                    finish();
                                                }
                                            }
                                        }

                                    });
                        }

                        // The dialog is dismissed as soon as the branch has started. In the
                        // resource 2 case the network result arrives later, through the callback.
                        DialogManager.dismissDialog(MenuDetailActivity.this,
                                dialog);
                    }
                });
        DialogManager.showDialog(this, dialog);
    }
    @OnClick(R.id.detail_up_bt)
    void upMenu(){
        String top = "否";
        String UpOrDeleteHint = "确定要将"+mCookBook.getName()+"保存到饭煲吗？" ;
        String middle = "是";
        dialog = DialogManager.upOrDeleteMenuDialog(this,top,UpOrDeleteHint, middle,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 下发云菜谱
                        if (Global.cookerStatusF2 != null) {

                            if(!isDeviceSupport(mCookBook)){
                                Toast.makeText(MenuDetailActivity.this, "亲，此菜谱不支持当前连接的设备", Toast.LENGTH_SHORT).show();
                                DialogManager.dismissDialog(MenuDetailActivity.this, dialog);
                                return;
                            }
                            RequestManager.ins(getApplicationContext()).F2CustomMenuDown(MenuDetailActivity.this,mCookBook.getContent().getCookSteps());
                            // The follow-up sync request is passed to set2ndCmd rather than sent
                            // directly after the menu command.
                            RequestManager.ins(getApplicationContext()).set2ndCmd(new Runnable() {

                                @Override
                                public void run() {
                                    // 同时同步
                                    RequestManager.ins(getApplicationContext()).DateUploadAndDowmReq(MenuDetailActivity.this,
                                            RequestManager.UploadDown.Down);
                                }
                            });
                        } else if (Global.cookerStatusF3 != null) {

                            if(!isDeviceSupport(mCookBook)){
                                Toast.makeText(MenuDetailActivity.this, "亲，此菜谱不支持当前连接的设备", Toast.LENGTH_SHORT).show();
                                DialogManager.dismissDialog(MenuDetailActivity.this, dialog);
                                return;
                            }

                            RequestManager.ins(getApplicationContext())
                                    .F3CustomMenuDown(MenuDetailActivity.this,
                                            mCookBook.getContent().getCookSteps(), false, true, true);
                            RequestManager.ins(getApplicationContext()).set2ndCmd(new Runnable() {

                                @Override
                                public void run() {
                                    // 同时同步
                                    RequestManager.ins(getApplicationContext()).DateUploadAndDowmReq(MenuDetailActivity.this,
                                            RequestManager.UploadDown.Down);
                                }
                            });

                        }else if (Global.getConnId() < 0) {
                            if (Global.currDeviceMode == Global.nodeivceMode) {
                                DialogWithButtonUtils.MyDialogWith2ButtonNoDevice(MenuDetailActivity.this);
                            }else{
                                DialogWithButtonUtils.MyDialogWith3ButtonOffline(MenuDetailActivity.this);
                            }
                        }
                        // The "saved" hint is scheduled 3000 ms later only while a connection id
                        // exists, whichever branch ran.
                        if (Global.getConnId() >= 0) {
                            handler.sendEmptyMessageDelayed(dialog_save, 3000);
                        }
                        DialogManager.dismissDialog(MenuDetailActivity.this,
                                dialog);
                    }
                });
        DialogManager.showDialog(this, dialog);
    }
    @OnClick({ R.id.detail_cook_bt,R.id.detail_cook_bt2})
    void cook(){
        // Support is checked before anything else, so an unsupported cookbook gets a toast and no
        // dialog, and nothing is sent.
        if (!isDeviceSupport(mCookBook)) {
            Toast.makeText(MenuDetailActivity.this, "亲，此菜谱不支持当前连接的设备", Toast.LENGTH_SHORT).show();
            return;
        }

        // The cooker counts as busy when the F2 work model or the F3 work status is non-zero.
        // Either status being null counts as not busy.
        boolean isCookingF2 = Global.cookerStatusF2 != null && Global.cookerStatusF2.getWorkModel() != 0;
        boolean isCookingF3 = Global.cookerStatusF3 != null && Global.cookerStatusF3.getWorkStatus() != 0;
        boolean isCooking = (isCookingF2 || isCookingF3);
        if (isCooking) {
            // The stop dialog's text is the sentence101 string with the current mode name filled
            // in. Confirming stops the work and opens the confirm panel only if a connection id
            // still exists.
            String format = getResources().getString(R.string.sentence101);

            dialog = DialogManager.getStopCookingDialog(
                    this,
                    String.format(format,
                            RequestManager.ins(getApplicationContext()).getCurModeName()),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 停止烹饪
                            RequestManager.ins(getApplicationContext()).stopWork(MenuDetailActivity.this);
                            if (Global.getConnId() >= 0) {
                                openConfirmCook();
                            }
                            DialogManager.dismissDialog(MenuDetailActivity.this, dialog);
                        }
                    });
            DialogManager.showDialog(this, dialog);
        } else {
            openConfirmCook();
        }
    }
    @OnClick(R.id.confirm_cook_bt)
    void confirmCook(){
        // The cookbook is stored in Global and the flag is set before any command is sent, so the
        // broadcast that leads to the cooking screen finds both ready.
        Global.cookBookWaiting = mCookBook;
        isJump2Cooking = true;
        // As in upMenu, F2 takes precedence over F3. Only the F3 form receives the baowen choice
        // at this point.
        if (Global.cookerStatusF2 != null) {

            RequestManager.ins(getApplicationContext()).F2CustomMenuDown(MenuDetailActivity.this,
                    mCookBook.getContent().getCookSteps());
        } else if(Global.cookerStatusF3 != null) {
            RequestManager.ins(getApplicationContext())
                    .F3CustomMenuDown(MenuDetailActivity.this,
                            mCookBook.getContent().getCookSteps(), (baowen == 1), true, true);
        } else if(Global.getConnId() < 0) {
            if (Global.currDeviceMode == Global.nodeivceMode) {
                DialogWithButtonUtils.MyDialogWith2ButtonNoDevice(MenuDetailActivity.this);
            } else {
                DialogWithButtonUtils.MyDialogWith3ButtonOffline(MenuDetailActivity.this);
            }
        }
        // The follow-up command is queued whether or not a status exists. Inside, it checks each
        // status again and sends the predefined function, labelled with the same cloud-cookbook
        // name, carrying the baowen flag.
        RequestManager.ins(getApplicationContext()).set2ndCmd(new Runnable() {

            @Override
            public void run() {


                if (Global.cookerStatusF2 != null) {
                    RequestManager.ins(getApplicationContext())
                            .sendF2PredefinedFunctionWithCustomParameters(
                                    MenuDetailActivity.this, "云菜谱", (short) 0, (short) 0,
                                    (baowen == 1), (short) 0, (short) 0,
                                    (short) 0, (short) 0, (short) 0,
                                    (short) 1);
                }

                if (Global.cookerStatusF3 != null) {
                    RequestManager.ins(getApplicationContext())
                            .sendF3PredefinedFunctionWithCustomParameters(
                                    MenuDetailActivity.this, "云菜谱", (short) 0, (short) 0,
                                    (baowen == 1), (short) 0, (short) 0,
                                    (short) 0, (short) 0, (short) 0,
                                    (short) 1);
                }
            }
        });
    }
    /**
     *
     * 设备是否支持该云菜谱
     *
     */

    public boolean isDeviceSupport(CookBook cookbook) {
        // 是否支持设备
        String deviceIds = cookbook.getContent().getDeviceIds();
        // The cookbook's device list is split on commas. A null or empty list is turned into an
        // empty string before splitting.
        if (TextUtils.isEmpty(deviceIds))
            deviceIds = "";

        String[] supportDeviceIds = deviceIds.split(",");

        DeviceMode mode = DeviceManager.getInstance().getCurrDeviceMode();

        // In the All device mode every cookbook counts as supported.
        if (mode instanceof DeviceManager.All) {
            return true;
        } else {
            String[] productKeys = mode.getProductKey();

            // Otherwise the cookbook is supported when any product key of the current mode equals
            // any listed id, ignoring case. For example, ids "ab,cd" with a key "CD" give true.
            for (String productKey : productKeys) {
                for (String deviceId : supportDeviceIds) {
                    if (productKey.equalsIgnoreCase(deviceId))
                        return true;
                }
            }
        }

        return false;
    }


    /**
     * @param v
     * 下载下来，下载次数加一
     *
     */

    @Override
    public void onClick(View v) {
        // Only btnDown2 is handled, and it reaches this method only while the cookbook is not yet
        // downloaded. The listener is removed at once, so a second click does nothing.
        if(v==btnDown2){
            CookBookDao dao = CookBookDao.getInstance(this);
            dao.downloadCookBook(mCookBook);
            Toast.makeText(this, "下载成功！",Toast.LENGTH_LONG).show();
            btnDown2.setOnClickListener(null);
            btnDown2.setText("已下载");
            btnDown2.setBackgroundResource(R.drawable.button_3);
            addOne();
            // The shown count is the old count plus one, and the cookbook's own count is then
            // raised to match. addOne sends the increment to the server on its own schedule, and
            // the bus post passes the updated cookbook on.
            tvDetailDownNum.setText((mCookBook.getDownloadNumber()+1)+"");
            mCookBook.setDownload(true);
            mCookBook.setDownloadNumber(mCookBook.getDownloadNumber()+1);
            llytDetailAction.setVisibility(View.VISIBLE);
            rlytDetailDown.setVisibility(View.GONE);
            llytRating.setVisibility(View.GONE);
            BusProvider.getInstance().post(mCookBook);
        }
    }
    @OnClick(R.id.acttitle1_iv_next)
    void shareBtn(){
        // Shows the share panel and the cover. runnableUI is posted to handler, so the screenshot
        // is taken on a later pass of the message loop, after this click returns.
        llt_detail_share.setVisibility(View.VISIBLE);
        llt_cover_top.setVisibility(View.VISIBLE);
        handler.post(runnableUI);

    }
    /**
     * 跳转到视频详情界面
     *
     */

    @OnClick(R.id.play_video_btn)
    void go2VideoPlay(){
        // The player gets the link read in initUI and the cookbook's name.
        Intent intent=new Intent();
        intent.setClass(MenuDetailActivity.this, PlayVideoActivity.class);
        intent.putExtra("video_url", link);
        intent.putExtra("menu_name", mCookBook.getName());
        startActivity(intent);
    }
    /**
     * @param rating
     * 设置用户的评级。
     *
     */

    public void setRating(String rating) {
        if (!TextUtils.isEmpty(rating)){
            // The value must parse as an integer. The first rate children of the rating row stay
            // visible and the rest are hidden. For example, "3" with five stars shows three and
            // hides two.
            int rate = Integer.parseInt(rating);
            for (int i = 0; i < llytRating.getChildCount(); i++) {
                if(i<rate){
                    llytRating.getChildAt(i).setVisibility(View.VISIBLE);
                }else{
                    ImageView iv=(ImageView) llytRating.getChildAt(i);
                    iv.setVisibility(View.GONE);
                }
            }

        }else{
            llytRating.setVisibility(View.GONE);
        }

    }
    /**
     * 下载量+1
     *
     */

    public void addOne(){
        // Asks the server to raise the download count for this menu id.
        CookBookService.getIntance(this).addOne(mCookBook.getMenuId(), AddObject.downloadNumber,
                new AbsRequestCallback<ResponseParam>(this,"") {

                    @Override
                    public void onTimeOut() {
                        // A timeout or a null result calls addOne again, so the request is
                        // repeated until a non-null result arrives.
                        addOne();
                    }

                    @Override
                    public void onPreExecuted() {

                    }

                    @Override
                    public void onPostExecuted(ResponseParam result) {
                        if(result==null){
                            addOne();
                        }
                    }

                });
    }
    /**
     * 取消分享
     *
     */

    @OnClick(R.id.detail_share_cancle)
    void cancleShare(){
        llt_detail_share.setVisibility(View.GONE);
        llt_cover_top.setVisibility(View.GONE);
    }
    /**
     * 分享到新浪信息，都带了内容如一个菜谱的图片。
     *
     */

    @OnClick(R.id.detail_share_xinlang)
    void share2WeiBo(){
        // Polls in 50 ms steps until runnableUI has set isScreenShotFinish. The same wait opens
        // each of the four share handlers.
        while (!isScreenShotFinish){
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Sends the name followed by the description, with the screenshot read back from imgPath
        // as a Bitmap.
        ShareUtils.getInstance(MenuDetailActivity.this).shareToWeibo(mCookBook.getName()+mCookBook.getContent().getDescription(),
                BitmapFactory.decodeFile(imgPath));
        cancleShare();

    }
    /**
     * 分享到微信朋友中，都带了内容如一个菜谱的图片。
     *
     */

    @OnClick(R.id.detail_share_weixin)
    void share2WechatFriend(){
        while (!isScreenShotFinish){
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Unlike the other share handlers, this one sends the scaled cover from getCoverBitmap
        // instead of the saved screenshot.
        ShareUtils.getInstance(MenuDetailActivity.this).shareToWechatFriend(mCookBook.getName(),
                mCookBook.getContent().getDescription(), getCoverBitmap());
        cancleShare();

    }
    /**
     * 分享到微信朋友圈，都带了内容如一个菜谱的图片。
     *
     */

    @OnClick(R.id.detail_share_weixin_group)
    void share2WechatMoment(){
        while (!isScreenShotFinish){
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // This target gets only the decoded screenshot. The QQ handler below is given the file
        // path itself.
        ShareUtils.getInstance(MenuDetailActivity.this).shareToWechatMoment(BitmapFactory.decodeFile(imgPath));
        cancleShare();
    }

    /**
     * 分享到QQ信息，都带了内容如一个菜谱的图片。
     *
     */
    @OnClick(R.id.detail_share_qq)
    void share2QQFriend(){
        while (!isScreenShotFinish){
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Each share handler closes the panel and cover through cancleShare once it has handed
        // over its content.
        ShareUtils.getInstance(MenuDetailActivity.this).shareToQQFriend(mCookBook.getName(), imgPath);
        cancleShare();

    }
    /**
     *
     * 得到封面图片
     *
     */

    private Bitmap getCoverBitmap(){
        // Returns null while the cover image has no drawable. The drawable is expected to be a
        // BitmapDrawable.
        BitmapDrawable drawable=(BitmapDrawable) ivCover.getDrawable();
        Bitmap bitmap=null;
        if (drawable != null) {
            int bitmapWidth=drawable.getBitmap().getWidth();
            int bitmapHeight=drawable.getBitmap().getHeight();
            // Both axes use the larger of the two scales, so the shorter side becomes 200 and the
            // aspect ratio is kept. For example, an 800 x 400 cover gives scales 0.25 and 0.5, so
            // both become 0.5 and the result is 400 x 200.
            float realWidth = 200;
            float scale_x=realWidth/bitmapWidth;
            float scale_y=realWidth/bitmapHeight;
            if (scale_x > scale_y) {
                scale_y = scale_x;
            } else {
                scale_x = scale_y;
            }
            Matrix matrix = new Matrix();
            matrix.setScale(scale_x, scale_y);// 改变高宽以节省空间
            bitmap=Bitmap.createBitmap(
                    drawable.getBitmap(), 0, 0, bitmapWidth, bitmapHeight, matrix,false);

        }
        return bitmap;
    }
    /**
     *
     * 打开确认烹饪界面。
     *
     */

    private void openConfirmCook(){
        // The cover is shown together with the panel. Its touch handler and goBack are how the
        // panel gets closed again.
        llt_cover_top.setVisibility(View.VISIBLE);
        llt_select_action_cook.setVisibility(View.VISIBLE);
    }
    /**
     *
     * 关闭确认烹饪界面，也包括在menu界面按返回键时的处理
     *
     */

    private void colseConfirmCook(){
        // Acts only when the confirm panel is visible. If it is already hidden, the cover is left
        // as it is.
        if (llt_select_action_cook.getVisibility()==View.VISIBLE) {
            llt_cover_top.setVisibility(View.GONE);
            llt_select_action_cook.setVisibility(View.GONE);
        }
    }
    /**
     * 返回按钮，被单击的时候触发的事件。
     *
     */

    @OnClick(R.id.acttitle1_iv_back)
    void goBack(){
        // While the cover is up, back tries to close the confirm panel instead of leaving the
        // screen.
        if (llt_cover_top.getVisibility()==View.VISIBLE) {
            colseConfirmCook();
        }else {
            finish();
        }
    }
    /**
     *
     * 跳转到进行烹饪界面
     *
     */

    private void go2Cooking() {
        // Opens the cooking screen only while a connection id exists. Otherwise the broadcast has
        // no visible effect.
        if (Global.getConnId() >= 0) {
            Intent intent = new Intent();
            intent.setClass(MenuDetailActivity.this, CookingActivity.class);
            intent.putExtra("menu", mCookBook);
            startActivity(intent);
        }
    }
    /**
     *
     * 初始化曲线
     *
     */

    private void initCurve() {
        this.llytAddLine.removeAllViews();
        for (int i = 0; i < mCookBook.getContent().getCookSteps().size(); i++) {
            addCurveToContain(mCookBook.getContent().getCookSteps().get(i));
        }
    }
    /**
     *
     * 增加曲线的绘制
     *
     */

    private void addCurveToContain(CookStep step) {
        // Each row shows the step index, time, temperature and two status icons. A step's icons
        // are INVISIBLE rather than GONE, so rows keep the same layout.
        View view_line = mInflater.inflate(R.layout.input_step, null);
        TextView tv_step_id = (TextView) view_line.findViewById(R.id.step_id);
        TextView tv_step_time = (TextView) view_line
                .findViewById(R.id.step_time);
        TextView tv_step_temp = (TextView) view_line
                .findViewById(R.id.step_temp);
        ImageView ic_step_condition = (ImageView) view_line
                .findViewById(R.id.step_condition);
        ImageView ic_step_notify = (ImageView) view_line
                .findViewById(R.id.step_notify);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_step_id.setText(step.getIndexs() + "");
        tv_step_time.setText(typeConversionUitl.getTime(step
                .getHour(), step.getMinute()));
        tv_step_temp.setText(step.getTemperature() + "℃");

        ic_step_condition
                .setVisibility(step.isConditionStatus()?View.VISIBLE:View.INVISIBLE);
        ic_step_notify
                .setVisibility(step.isNotifyStatus()?View.VISIBLE:View.INVISIBLE);

        // Any row opens ShowLineInfoActivity with the whole cookbook instead of just that step.
        view_line.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(MenuDetailActivity.this, ShowLineInfoActivity.class);
                intent.putExtra("data", mCookBook);
                startActivity(intent);

            }
        });

        this.llytAddLine.addView(view_line, layoutParams);
    }

    public void showHintDialogNoButton(String hint) {
        // The hint dismisses itself: a Timer removes it after 1000 ms, running on the Timer's own
        // thread.
        final Dialog dialog = DialogManager.showHintDialog(this,
                hint);
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {
                DialogManager.dismissDialog(
                        MenuDetailActivity.this,
                        dialog);
            }
        }, 1000);
        DialogManager.showDialog(this, dialog);
    }

    /**
     * Built with the no-argument constructor during field initialization, so it handles messages
     * on the thread that created the activity. upMenu posts dialog_save to it, and shareBtn posts
     * runnableUI.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case dialog_save: {
                    showHintDialogNoButton("菜谱已保存到饭煲！");
                }
                break;
                default:
                    break;
            }
        };
    };

    @Override
    public void onBackPressed() {
        // The system back key behaves like the title-bar back arrow.
        goBack();
    }

    private BroadcastReceiver GO2NextReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ModeSpecActivity2Cooking")) {

                // The flag is cleared after use, so repeated broadcasts open the cooking screen at
                // most once per confirmation.
                if (isJump2Cooking) {
                    go2Cooking();
                    isJump2Cooking = false;
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregistering here matches the registrations in onCreate, so a destroyed screen stops
        // getting broadcasts and bus events.
        DialogUtil.dismissDialog();
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(GO2NextReceiver);
        BusProvider.getInstance().unregister(this);
    }
    /**
     *
     * f3 工作模式切换到21时上报状态
     *
     */

    @Override
    public void OnF3CookerStatusResp(F3CookerStatusResp_t pResp,
                                     int nConnId) {
        super.OnF3CookerStatusResp(pResp, nConnId);

        // Fires only on the change to work mode 21: the previous status must exist with another
        // mode while the current one is 21. With isFirstCommit it uploads the menu id and last
        // selected device MAC at most once.
        if (Global.lastCookerStatusF3 != null
                && Global.lastCookerStatusF3.getWorkMode() != 21
                && Global.cookerStatusF3.getWorkMode() == 21
                && isFirstCommit) {
            isFirstCommit = false;
            DeviceStatusService.getInstance().commitDeviceStatus(this,
                    DeviceDao.getInstance(this).getLastSelectedDeviceMac(), mCookBook.getMenuId(),
                    new AbsRequestCallback<ResponseInfo>(this, "") {

                        @Override
                        public void onTimeOut() {
                            System.out.println("连接超时");
                        }

                        @Override
                        public void onPreExecuted() {

                        }

                        @Override
                        public void onPostExecuted(ResponseInfo result) {
                            if (result != null && result.getResponseCode() == 200) {
                                System.out.println("云菜谱状态上报云端成功！");
                            }
                        }
                    });
        }
    }
    /**
     *
     * f2 检测模式切换到21时上报状态
     *
     */

    @Override
    public void OnF2CookerStatusResp(F2CookerStatusResp_t pResp,
                                     int nConnId) {
        super.OnF2CookerStatusResp(pResp, nConnId);


        // Same rule as the F3 callback, applied to the F2 check model. Whichever cooker reaches 21
        // first clears the shared isFirstCommit.
        if (Global.lastCookerStatusF2 != null
                && Global.lastCookerStatusF2.getCheckModel() != 21
                && Global.cookerStatusF2.getCheckModel() == 21
                && isFirstCommit) {
            isFirstCommit = false;
            DeviceStatusService.getInstance().commitDeviceStatus(this,
                    DeviceDao.getInstance(this).getLastSelectedDeviceMac(), mCookBook.getMenuId(),
                    new AbsRequestCallback<ResponseInfo>(this, "") {

                        @Override
                        public void onTimeOut() {
                            System.out.println("连接超时");
                        }

                        @Override
                        public void onPreExecuted() {

                        }

                        @Override
                        public void onPostExecuted(ResponseInfo result) {
                            if (result != null && result.getResponseCode() == 200) {
                                Log.i("yun", "云菜谱状态上报云端成功！");
                            }
                        }
                    });


        }
    }
    /**
     *
     * 界面屏幕截图
     *
     */

    Runnable runnableUI = new Runnable() {

        @Override
        public void run() {
            // Runs once per instance. It captures the title bar and the scroll content, joins them
            // into one bitmap, compresses it and saves it to imgPath. Only after that does it mark
            // the screenshot finished for the share handlers.
            if(isFirstScreenShot){
                isScreenShotFinish = false;
                Bitmap firstBmp=ScreenShotScollView.getBitmapByView3(rlytTitlteBar);
                Bitmap secondBmp=ScreenShotScollView.getBitmapByView(detail_scroll);
                Bitmap bmp = ScreenShotScollView.generateBitmap( firstBmp,secondBmp);
                ScreenShotScollView.savePic(ScreenShotScollView.comp(bmp), imgPath);
                isScreenShotFinish = true;
                isFirstScreenShot = false;
            }
        }
    };

    @Subscribe
    public void sendBitmap(Integer obj) {
        // Posts the scaled cover in reply; the bus takes no null, so nothing is posted while no
        // cover is loaded.
        Bitmap cover = getCoverBitmap();
        if (cover != null) {
            BusProvider.getInstance().post(cover);
        }
    }

}
