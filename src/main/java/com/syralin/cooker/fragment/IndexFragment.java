/*
 * Builds the home screen. The title bar's menu and hot buttons call back into the host activity.
 * An advert banner advances on its own every five seconds, and a grid lists cooking modes in an
 * order kept in preferences for each device mode. Adverts are first loaded from the local cache,
 * then replaced by a network result that is written back to the cache. One bottom TextView is
 * shared by the offline and working hints. Those hints are set in onResume from Global status
 * fields and later by local broadcasts. Tapping a mode opens the mode setup screen, opens the
 * cooking screen, or asks to stop the current work first, depending on whether the cooker reports
 * work.
 */
package com.syralin.cooker.fragment;

import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syralin.cooker.R;
import com.syralin.cooker.activity.CookingActivity;
import com.syralin.cooker.activity.ModeSpecActivity;
import com.syralin.cooker.adapter.FunAdapter;
import com.syralin.cooker.adapter.IndexPageAdapter;
import com.syralin.cooker.commonlib.DeviceMode;
import com.syralin.cooker.commonlib.bean.Advert;
import com.syralin.cooker.commonlib.bean.Lable;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.commonlib.device.DeviceType;
import com.syralin.cooker.commonlib.device.DeviceTypeChangeListener;
import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.commonlib.utils.typeConversionUitl;
import com.syralin.cooker.db.AdvertDao;
import com.syralin.cooker.service.AbsRequestCallback;
import com.syralin.cooker.service.CookBookService;
import com.syralin.cooker.utils.RequestManager;
import com.syralin.cooker.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class IndexFragment extends Fragment implements View.OnClickListener, DeviceTypeChangeListener {
    /**
     * Delay in milliseconds before each automatic banner advance, measured from when the pager
     * goes idle or from a successful advert load.
     */
    private final static int TIME = 5000;
    private ImageView ivBack;// 左边图标
    private TextView tvTitle;// 当前标题
    private ImageView ivTitle;//当前标题图片
    private ImageView ivNext;// 右边图标
    private ViewPager viewPager;// 广告图
    private GridView gv_commonFun;// 模式列表
    private FunAdapter funAdapter;
    private IndexPageAdapter pageAdapter;
    private LinearLayout llytContainer;
    /**
     * Page index the banner handler last moved to. It is written only in bannerHandler.
     */
    private int index;
    /**
     * getFunSortData replaces this list object instead of filling it, so onResume passes the new
     * list on with setmDatas. onDeviceTypeChange refills it in place.
     */
    private List<Lable> commonData = new ArrayList<Lable>();
    /**
     * Shared with IndexPageAdapter, so it is only changed in place (addAll, clear) and followed by
     * notifyDataSetChanged.
     */
    private List<Advert> adverts = new ArrayList<Advert>();
    View shoyyeLayout;
    TextView tvOfflineHint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy.
        DeviceManager.getInstance().registerDeviceTypeChangeListener(this);

        DeviceMode device = DeviceManager.getInstance().getCurrDeviceMode();
        // Global mode labels and parameters come from the current device mode. onDeviceTypeChange
        // repeats these two steps when the type changes.
        Global.basicCookingFunLable = device.getBasicCookingMode(getActivity().getApplicationContext());
        Global.modeSpecsParams = device.getBasicCookingModeParam(getActivity().getApplicationContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shoyyeLayout = inflater.inflate(R.layout.shouye_layout, container, false);//加载布局
        tvTitle = (TextView) shoyyeLayout.findViewById(R.id.acttitle1_tv_title); //设置标题（文字）
        tvTitle.setVisibility(View.GONE);
        ivTitle = (ImageView) shoyyeLayout.findViewById(R.id.acttitle1_iv_title); //设置标题（图片）
        ivTitle.setVisibility(View.VISIBLE);
        ivTitle.setImageResource(R.drawable.logo);
        ivBack = (ImageView) shoyyeLayout.findViewById(R.id.acttitle1_iv_back);//左图设置
        ivBack.setImageResource(R.drawable.icon_menu);
        ivNext = (ImageView) shoyyeLayout.findViewById(R.id.acttitle1_iv_next);
        ivNext.setVisibility(View.VISIBLE);//显示热门按钮
        ivNext.setImageResource(R.drawable.icon_fire);
        tvOfflineHint = (TextView) shoyyeLayout.findViewById(R.id.main_tv_offline);
        viewPager = (ViewPager) shoyyeLayout.findViewById(R.id.viewpager);
        gv_commonFun = (GridView) shoyyeLayout.findViewById(R.id.commonFun);
        llytContainer = (LinearLayout) shoyyeLayout.findViewById(R.id.llyt_pointcontainer);

        // The host activity must implement OnFragCommu, otherwise this cast throws
        // ClassCastException.
        final OnFragCommu onFragCommu = (OnFragCommu) getActivity();

        ivBack.setOnClickListener(new View.OnClickListener() {        //左图关联事件
            @Override
            public void onClick(View v) {
                onFragCommu.onMenuClick();
            }
        });

        ivNext.setOnClickListener(new View.OnClickListener() {        //热门按钮关联事件
            @Override
            public void onClick(View v) {
                onFragCommu.OnHotClick();
            }
        });

        // Must run before FunAdapter is created below, so the grid starts with the stored order.
        getFunSortData();        //读取本地模式列表

        // Cached adverts are loaded before the pager gets its adapter, so the banner has content
        // before the network reply arrives.
        initFromCache();        //确定首页广告列表数据源

        if (adverts.size() > 0) {
            // The dot index is the start page modulo the advert count. For example, with 3 adverts
            // 1073741823 % 3 = 0, so the first dot is marked; with 2 adverts it is 1.
            initPoint(1073741823 % adverts.size(), adverts.size(), 3);//设置广告栏底部圆点
        }
        pageAdapter = new IndexPageAdapter(getActivity(), adverts);
        viewPager.setAdapter(pageAdapter);
        // Starts on a large page index. Positions are turned into dot indexes by modulo in
        // onPageSelected.
        viewPager.setCurrentItem(1073741823);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the absolute page to a dot. For example, page 1073741824 with 3 adverts
                // selects dot 1. This needs at least one advert.
                setSelectPosition(position % adverts.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Auto-advance is cancelled while the user drags or the pager settles. It is
                // rescheduled with a fresh delay only when idle, so at most one message 1 is
                // pending.
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        bannerHandler.removeMessages(1);
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        bannerHandler.removeMessages(1);
                        bannerHandler.sendEmptyMessageDelayed(1, TIME);
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        bannerHandler.removeMessages(1);
                        break;
                }
            }
        });
        funAdapter = new FunAdapter(getActivity(), commonData);    //模式列表数据源
        gv_commonFun.setAdapter(funAdapter);    //关联数据源

        gv_commonFun.setOnItemClickListener(new AdapterView.OnItemClickListener() { //以下为模式列表关联点击事件
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                System.out.println("点击切换模式");
                changeModeTo(funAdapter.getItem(position).getName());//切换模式
            }
        });
        // onTimeOut and onPreExecuted do nothing, so on a timeout the cached adverts stay on
        // screen.
        CookBookService.getIntance(getActivity()).getIndexAdvertInfo(new AbsRequestCallback<List<Advert>>(getActivity(), "") {

            @Override
            public void onTimeOut() {

            }

            @Override
            public void onPreExecuted() {

            }

            @Override
            public void onPostExecuted(List<Advert> result) {
                // A null result keeps the cache. A non-null result, even an empty one, replaces
                // both the list and the stored adverts. The dots are rebuilt only when the new
                // list is non-empty.
                if (result != null) {
                    adverts.clear();
                    adverts.addAll(result);
                    AdvertDao.getInstance().saveAdverts(result);
                    pageAdapter.notifyDataSetChanged();
                    // Starts the auto-advance chain. After this, each idle state reschedules the
                    // next advance.
                    bannerHandler.sendEmptyMessageDelayed(1, TIME);
                    if (adverts.size() > 0) {
                        initPoint(1073741823 % adverts.size(), adverts.size(), 3);
                    }
                }

            }
        });
        return shoyyeLayout;
    }

    /**
     * Carries only the delayed "show" runnable posted by showBottomHint. closeBottomHint clears
     * it.
     */
    private Handler hintHandler = new Handler();

    /**
     * Message 1 moves the pager one page forward with animation. The scroll then settles and goes
     * idle, and the listener posts the next message 1, so the banner keeps cycling.
     */
    private Handler bannerHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            int what = msg.what;

            if (what == 1) {
                index = viewPager.getCurrentItem();
                index++;
                viewPager.setCurrentItem(index, true);

            }
        }

        ;
    };

    private void changeModeTo(String newModeName) { //切换模式
        // The cooker counts as working when the F2 work model or the F3 work status is nonzero. A
        // null status counts as not working.
        boolean working = Global.cookerStatusF2 == null ? false : (Global.cookerStatusF2.getWorkModel() == 0 ? false : true);
        if (!working) {
            working = Global.cookerStatusF3 == null ? false : (Global.cookerStatusF3.getWorkStatus() == 0 ? false : true);
        }
        if (working) {
            // If the tapped mode is already running, the cooking screen opens directly. Otherwise
            // a dialog built from sentence101 and the current mode name asks the user to stop it
            // first.
            if (newModeName.equals(RequestManager.ins(getActivity()).getCurModeName())) {//当前模式与切换模式相同
                Intent intent = new Intent();
                intent.putExtra("menu_action", "uncustom");
                intent.setClass(getActivity(), CookingActivity.class);
                intent.putExtra("ModeName", newModeName);
                startActivity(intent);
            } else {//不一样
                String format = getActivity().getResources().getString(R.string.sentence101);
                MyDialogWithButton("取消", String.format(format, RequestManager.ins(getActivity()).getCurModeName()),
                        "确定", newModeName);

            }
        } else {
            // When nothing is running, the mode setup screen opens at once.
            helpJump(1, newModeName);
            System.out.println("Global.isDelayToCooking=false;");
        }

    }

    private void getFunSortData() {
        // The preference key is the current device mode's name, with the mode's default sort as
        // fallback. The value is split on '-'; for example, "x-y" gives two entries for
        // getFunSortData.
        String[] data = ((String) SPUtils.get(getActivity(), DeviceManager.getInstance().getCurrDeviceMode().getName(),
                DeviceManager.getInstance().getCurrDeviceMode().getDefaultSort())).split("-");
        commonData = typeConversionUitl.getFunDataSort(data);
    }

    private void initFromCache() {
        // A null result from the DAO leaves the advert list unchanged.
        List<Advert> data = AdvertDao.getInstance().getAllAdverts();
        if (data != null) {
            adverts.addAll(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offline mode and no-device mode both show the standard offline text.
        if (Global.currDeviceMode == Global.offlineMode) {
            showOfflinehint(true);
        } else if (Global.currDeviceMode == Global.nodeivceMode) {
            showOfflinehint(true);
        } else {
            closeOfflineHint();
        }
        // Both the working and offline hints use the same TextView, so this check can replace the
        // offline text set above. The working hint shows while either status reports work.
        if (Global.cookerStatusF2 == null ? false : (Global.cookerStatusF2.getWorkModel() >
                0 ? true : false))
            showWorkingHint();
        else if (Global.cookerStatusF3 == null ? false : (Global.cookerStatusF3.getWorkStatus() >
                0 ? true : false))
            showWorkingHint();
        else
            closeWorkingHint();

        // The order is re-read on every resume, so changes saved elsewhere show up when the user
        // returns. The list is then handed to the adapter.
        getFunSortData();
        funAdapter.setmDatas(commonData);
        IntentFilter filter = new IntentFilter();
        filter.addAction("mainUpdate");
        filter.addAction("mainUpdateDeviceState");
        // Listens for status and hint broadcasts. The receiver is removed in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(MainUpdateReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DeviceManager.getInstance().unRegisterDeviceTypeChangeListener(this);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(MainUpdateReceiver);
        // Drops any pending advance so the handler does not move the pager after the fragment is
        // destroyed.
        bannerHandler.removeMessages(1);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Step 1 opens ModeSpecActivity with the mode name. Step 2 opens CookingActivity with only the
     * "uncustom" action. This class calls it only with step 1.
     */
    private void helpJump(int step, String newModeName) {

        Intent intent = new Intent();
        if (step == 1) { // 进入工作准备界面
            intent.setClass(getActivity(), ModeSpecActivity.class);
            intent.putExtra("ModeName", newModeName);
        } else if (step == 2) { // 进入工作界面
            intent.putExtra("menu_action", "uncustom");
            intent.setClass(getActivity(), CookingActivity.class);
        }
        startActivity(intent);

    }

    /**
     * 在固定位置显示工作状态提示
     *
     */
    private void showWorkingHint() {
        // Working hint on a green background, shown through the shared bottom view.
        showBottomHint(getResources().getString(R.string.device_working), "#8ec220");
    }

    private void closeWorkingHint() {
        String mess = getResources().getString(R.string.device_working);
        // Like closeOfflineHint, it hides the view only while it shows its own text.
        if (tvOfflineHint != null && tvOfflineHint.getText().toString().equals(mess)) {
            closeBottomHint();
        }
    }

    /**
     * 在固定位置显示 离线状态提示
     *
     */
    private void showOfflinehint(boolean isSend) {
        // Broadcasts can arrive while the fragment is detached, and getResources would then throw
        // IllegalStateException.
        if (isAdded()) {
            if (isSend) {
                // The true case uses device_offline. The false case uses device_offline2, which
                // closeOfflineHint does not match, so only closeBottomHint hides it.
                showBottomHint(getResources().getString(R.string.device_offline), "#b8b8b8");
            } else {
                showBottomHint(getResources().getString(R.string.device_offline2), "#b8b8b8");
            }
        }

    }

    private void closeOfflineHint() {
        String mess = getResources().getString(R.string.device_offline);
        if (tvOfflineHint != null && tvOfflineHint.getText().toString().equals(mess)) {
            closeBottomHint();
        }
    }

    private void closeBottomHint() {
        // The view is looked up again from shoyyeLayout when missing, so onCreateView must already
        // have run.
        if (tvOfflineHint == null) {
            tvOfflineHint = (TextView) shoyyeLayout.findViewById(R.id.main_tv_offline);
        }
        // Cancels a pending show, so a close that follows a show within 100 ms still leaves the
        // hint hidden.
        hintHandler.removeCallbacksAndMessages(null);
        tvOfflineHint.setVisibility(View.GONE);
    }

    private void showBottomHint(String content, String color) {
        if (tvOfflineHint == null) {
            tvOfflineHint = (TextView) shoyyeLayout.findViewById(R.id.main_tv_offline);
        }
        tvOfflineHint.setText(content);
        tvOfflineHint.setBackgroundColor(Color.parseColor(color));
        // Visibility changes 100 ms later. A close that runs inside that window cancels it.
        hintHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvOfflineHint.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    /**
     * The left button only dismisses. The right button stops the current work, opens the setup
     * screen for the new mode when the connection id is non-negative, and then dismisses.
     */
    public void MyDialogWithButton(String leftStr, String centerStr, String rightStr, final String newModeName) {// 自定义普通Dialog,默认左取消 右确定
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置无标题
        dialog.setContentView(R.layout.toast_hava_button);
        dialog.setCanceledOnTouchOutside(false);
        // 设置字样资源文件
        TextView showTxt = (TextView) dialog.findViewById(R.id.show_tv);
        showTxt.setText(centerStr);
        Button cancle = (Button) dialog.findViewById(R.id.bt_cancle);// 取消按钮
        cancle.setText(leftStr);
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button dobtn = (Button) dialog.findViewById(R.id.bt_do);// 确定按钮
        dobtn.setText(rightStr);
        dobtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 停止工作
                RequestManager.ins(getActivity()).stopWork(getActivity());
                // With a negative connection id, the work is still stopped but no screen opens.
                if (Global.getConnId() >= 0) {
                    helpJump(1, newModeName);
                }
                System.out.println("Global.isDelayToCooking=true;");

                dialog.dismiss();
            }

        });
        dialog.show();
        // 调整dialog背景大小
        Window window = dialog.getWindow();

        // 去掉内部矩形区域
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        // Both sizes come from the display width. For example, a 1080 px wide display gives a 972
        // x 756 dialog.
        params.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.9);
        params.height = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Replaces all dots with size new images, each with margin pixels on both sides. Only the dot
     * at position gets page_piont.
     */
    public void initPoint(int position, int size, int margin) {
        llytContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView iv = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            iv.setLayoutParams(params);
            if (position == i) {
                iv.setImageResource(R.drawable.page_piont);
            } else {
                iv.setImageResource(R.drawable.page_piont_2);
            }
            llytContainer.addView(iv);
        }
    }

    public void setSelectPosition(int position) {
        // Only existing dots are touched. A position at or past the child count marks no dot as
        // selected.
        int count = llytContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView iv = (ImageView) llytContainer.getChildAt(i);
            if (i == position) {
                iv.setImageResource(R.drawable.page_piont);
            } else {
                iv.setImageResource(R.drawable.page_piont_2);
            }
        }
    }

    @Override
    public void onDeviceTypeChange(DeviceType type) {
        DeviceMode device = DeviceManager.getInstance().getCurrDeviceMode();
        Global.basicCookingFunLable = device.getBasicCookingMode(getActivity().getApplicationContext());
        Global.modeSpecsParams = device.getBasicCookingModeParam(getActivity().getApplicationContext());
        String[] data = ((String) SPUtils.get(getActivity(), DeviceManager.getInstance().getCurrDeviceMode().getName(),
                DeviceManager.getInstance().getCurrDeviceMode().getDefaultSort())).split("-");
        commonData.clear();
        commonData.addAll(typeConversionUitl.getFunDataSort(data));
        funAdapter.notifyDataSetChanged();
    }

    /**
     * Handles "mainUpdate", which marks the running mode in the grid, and "mainUpdateDeviceState",
     * which toggles the bottom hints.
     */
    private BroadcastReceiver MainUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("mainUpdate")) {
                // F2 is checked first, then F3 overwrites the result when present. F3 also counts
                // status 2 as active. For example, F2 work model 1 with F3 status 0 ends with no
                // mode marked.
                if (Global.cookerStatusF2 == null && Global.cookerStatusF3 == null) {
                    funAdapter.setCurmode("");
                } else if (Global.cookerStatusF2 != null) {
                    if (Global.cookerStatusF2.getWorkModel() == 1 || Global.cookerStatusF2.getWorkModel() == 3) {
                        funAdapter.setCurmode(RequestManager.ins(getActivity()).getCurModeName());
                    } else {
                        funAdapter.setCurmode("");
                    }
                }
                if (Global.cookerStatusF3 != null) {
                    if (Global.cookerStatusF3.getWorkStatus() == 1 || Global.cookerStatusF3.getWorkStatus() == 3 || Global.cookerStatusF3.getWorkStatus() == 2) {
                        funAdapter.setCurmode(RequestManager.ins(getActivity()).getCurModeName());
                    } else {
                        funAdapter.setCurmode("");
                    }
                }
            } else if (action.equals("mainUpdateDeviceState")) {
                // Expects a "device_state" string extra naming the hint action.
                String device_state = intent.getExtras().getString("device_state");
                if (device_state.equals("showOfflinehint")) {
                    showOfflinehint(true);
                } else if (device_state.equals("closeOfflineHint")) {
                    closeOfflineHint();
                } else if (device_state.equals("showWorkingHint")) {
                    showWorkingHint();
                } else if (device_state.equals("closeWorkingHint")) {
                    closeWorkingHint();
                } else if (device_state.equals("closeBottomHint")) {
                    // closeBottomHint then hides the view whatever text it shows.
                    closeWorkingHint();
                    closeBottomHint();
                } else if (device_state.equals("reconnectDialogReceiver showOfflinehint")) {
                    showOfflinehint(false);
                }
            }
        }
    };
}
