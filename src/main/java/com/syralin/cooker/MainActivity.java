/*
 * Hosts the three bottom-tab fragments and a slide-out function menu, and runs the whole cooker
 * connection cycle. Startup restores the last device type. It then either asks the server for
 * bound devices or starts a 4-second LAN discovery. Discovered endpoints are matched against
 * stored devices to log in over LAN; when that fails, server bindings and a WAN login are used
 * instead. CmdManager callbacks write the connection id, device mode and F2/F3 cooker status into
 * Global, then send local broadcasts so other screens refresh. Fields such as isGetResp,
 * is2GetPasscode, isHasUnBind, isNeedToGetDid and conMac carry the current step across these
 * asynchronous callbacks.
 */
package com.syralin.cooker;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syralin.cooker.activity.AdvertListActivity;
import com.syralin.cooker.activity.BaseActivity;
import com.syralin.cooker.activity.CookingActivity;
import com.syralin.cooker.activity.CreateMenuActivity;
import com.syralin.cooker.activity.morefun.MenuAboutActivity;
import com.syralin.cooker.activity.morefun.MenuBrandInfoActivity;
import com.syralin.cooker.activity.morefun.MenuDeviceManageActivity;
import com.syralin.cooker.activity.morefun.MenuHelpActivity;
import com.syralin.cooker.activity.morefun.MenuShouhouActivity;
import com.syralin.cooker.activity.morefun.MenuUserManagerActivity;
import com.syralin.cooker.activity.morefun.SortActivity;
import com.syralin.cooker.adapter.CommonAdapter;
import com.syralin.cooker.adapter.CommonViewHolder;
import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.CmdCallback;
import com.syralin.cooker.commonlib.CmdManager;
import com.syralin.cooker.commonlib.ConditionTokenChecker;
import com.syralin.cooker.commonlib.GizwitsErrorMsg;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.Device;
import com.syralin.cooker.commonlib.bean.ResponseInfo;
import com.syralin.cooker.commonlib.bean.Unit;
import com.syralin.cooker.commonlib.device.DeviceType;
import com.syralin.cooker.commonlib.utils.DeviceTypeUtils;
import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.db.CookBookDao;
import com.syralin.cooker.db.DeviceDao;
import com.syralin.cooker.fragment.CloudFragment;
import com.syralin.cooker.fragment.CloudKindListFragment;
import com.syralin.cooker.fragment.IndexFragment;
import com.syralin.cooker.fragment.MyMenuFragment;
import com.syralin.cooker.fragment.OnFragCommu;
import com.syralin.cooker.service.AbsRequestCallback;
import com.syralin.cooker.service.CookBookService;
import com.syralin.cooker.service.DeviceStatusService;
import com.syralin.cooker.service.ProgressDialogFactory;
import com.syralin.cooker.utils.DialogUtil;
import com.syralin.cooker.utils.DialogWithButtonUtils;
import com.syralin.cooker.utils.NetUtils;
import com.syralin.cooker.utils.ReportedDataParsing;
import com.syralin.cooker.utils.RequestManager;
import com.syralin.cooker.view.SlideMenu;
import com.squareup.otto.BusProvider;
import com.squareup.otto.Subscribe;
import com.landatia.xpgconnect.XPGConnectClient;
import com.landatia.xpgconnect.generated.DeviceOnlineStateResp_t;
import com.landatia.xpgconnect.generated.F2CookerStatusResp_t;
import com.landatia.xpgconnect.generated.F2CustomCookerStatusResp_t;
import com.landatia.xpgconnect.generated.F3CookerStatusResp_t;
import com.landatia.xpgconnect.generated.F3CustomCookerStatusResp_t;
import com.landatia.xpgconnect.generated.LanHeartBeatResp_t;
import com.landatia.xpgconnect.generated.LanLoginResp_t;
import com.landatia.xpgconnect.generated.PasscodeResp_t;
import com.landatia.xpgconnect.generated.XPG_CONN_TYPE;
import com.landatia.xpgconnect.generated.XPG_RESULT;
import com.landatia.xpgconnect.generated.XPG_WAN_LAN;
import com.landatia.xpgconnect.generated.XpgEndpoint;
import com.landatia.xpgconnect.generated.generated;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.crud.DataSupport;

/**
 * Implements CmdCallback so that CmdManager can deliver login, binding, discovery and status
 * responses here once onCreate calls bindCommandCallBack. Implements OnFragCommu so hosted
 * fragments can trigger OnHotClick and onMenuClick.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, CmdCallback, OnFragCommu {

    /**
     * Action handled by mDeviceReceiver. The broadcast carries a "mode" extra; when that is
     * "changeToOther" it also carries a "mac" extra naming the device to switch to.
     */
    public static final String CHANGE_DEVICE_ACTION = "change_device";
    /**
     * Set to true in connectDev just before an existing connection is closed on purpose. The
     * ERROR_CONNECTION_CLOSED event that follows then puts the app offline without starting a
     * rediscovery, and onConnectEvent clears the flag again.
     */
    public static boolean isSelf;
    /**
     * Time of the previous back press that only showed the exit toast; onBackPressed compares
     * against it with a 1500 ms window.
     */
    private long lastBackTime;
    private IndexFragment shouyeFragment;//首页
    private CloudFragment cloudFragment;//云菜谱
    private MyMenuFragment myMenuFragment;//菜谱
    private FragmentManager fragmentManager;
    private TextView tv_shouye, tv_cloud, tv_local, tv_create;
    /**
     * Holds the view id of the last clicked bottom item (R.id value), not a tab index, and starts
     * at 0. setTabSelection reads it before onClick updates it, so during a switch it still names
     * the tab being left.
     */
    private int lastTabId;//上一次选中的tabId
    /**
     * Cleared before each CmdManager request and set when the matching response arrives.
     * onCmdTimeOut only reports a timeout and drops to offline while this is still false.
     */
    public boolean isGetResp;
    /**
     * Fragments pushed over the cloud tab. hideFragments hides each of them on every tab switch,
     * and onBackPressed pops one entry for each fragment back-stack pop so the two stay in step.
     */
    private Stack<Fragment> mFragmentStack;

    /**
     * 直接推出来的Activity必须加入堆栈
     *
     * @param fra
     */
    public void addStack(Fragment fra) {
        // Every push must be matched by a later popStack or onBackPressed pop, otherwise
        // hideFragments keeps hiding a fragment that is already gone.
        mFragmentStack.add(fra);
    }

    /**
     * 直接推出来的Activity必须加入堆栈
     */
    public void popStack() {
        // Stack.pop throws EmptyStackException on an empty stack, so call this only after a
        // matching addStack.
        mFragmentStack.pop();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    public void OnHotClick() {


        // Order of checks: no device, then offline, then the F2 status, and only when F2 is null
        // the F3 status. Only a connected cooker that reports a non-zero work value reaches
        // CookingActivity.
        if (Global.currDeviceMode == Global.nodeivceMode) {
            DialogWithButtonUtils.MyDialogWith2ButtonNoDevice(this);
        } else if (Global.currDeviceMode == Global.offlineMode) {
            DialogWithButtonUtils.MyDialogWith3ButtonOffline(this);
        } else {
            if (Global.cookerStatusF2 != null) {
                if (Global.cookerStatusF2.getWorkModel() == 0) {
                    DialogWithButtonUtils.MyDialogWith1ButtonNotWorking(this);
                } else {
                    // menuAction is set to "yun" by the status handlers when the cooker reports
                    // mode 21. In that case the current recipe is fetched from the server before
                    // CookingActivity opens; any other mode opens it directly.
                    if (Global.menuAction.endsWith("yun")) {

                        // The loading dialog is closed both in onTimeOut and at the start of
                        // onPostExecuted, so it never stays open after the request ends.
                        DialogUtil.instance().showLoadingDialog(this, "", false);
                        // The status request is keyed by the MAC of the last selected device in
                        // DeviceDao, not by the current connection id.
                        DeviceStatusService.getInstance().getDeviceStatus(this, DeviceDao.getInstance(this).getLastSelectedDeviceMac(), new AbsRequestCallback<ResponseInfo>(MainActivity.this, "") {

                            @Override
                            public void onTimeOut() {
                                System.out.println("连接超时 ");
                                DialogUtil.dismissDialog();
                            }

                            @Override
                            public void onPreExecuted() {

                            }

                            @Override
                            public void onPostExecuted(ResponseInfo result) {
                                DialogUtil.dismissDialog();
                                // CookingActivity starts only when the result is non-null, its
                                // response code is 200 and it holds a CookBook. Any other response
                                // just leaves the dialog closed.
                                if (result != null) {
                                    if (result.getResponseCode() == 200) {
                                        CookBook book = result.getResult();
                                        if (book != null) {
                                            Log.i("yun", "book.getName()----->" + book.getName());
                                            System.out.println(book.getName());
                                            // The fetched book is stored in Global.cookBookService
                                            // before the activity starts, so it is already in
                                            // place when CookingActivity is created.
                                            Global.cookBookService = book;
                                            Log.i("yun", "从服务器获取到的云菜谱数据------>" + Global.cookBookService.toString());
                                            Intent intent = new Intent();
                                            intent.setClass(MainActivity.this, CookingActivity.class);
                                            MainActivity.this.startActivity(intent);
                                        }

                                    }
                                }
                            }
                        });
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(this, CookingActivity.class);
                        startActivity(intent);
                    }
                }
            } else {
                // With neither F2 nor F3 status received yet, the cooker is treated as not
                // working.
                if (Global.cookerStatusF3 == null) {
                    DialogWithButtonUtils.MyDialogWith1ButtonNotWorking(this);

                } else {
                    // F3 reports idle through getWorkStatus, while the F2 branch above uses
                    // getWorkModel. Zero means idle in both branches.
                    if (Global.cookerStatusF3.getWorkStatus() == 0) {
                        DialogWithButtonUtils.MyDialogWith1ButtonNotWorking(this);
                    } else {
                        if (Global.menuAction.endsWith("yun")) {

                            DialogUtil.instance().showLoadingDialog(this, "", false);
                            DeviceStatusService.getInstance().getDeviceStatus(this, DeviceDao.getInstance(this).getLastSelectedDeviceMac(), new AbsRequestCallback<ResponseInfo>(MainActivity.this, "") {

                                @Override
                                public void onTimeOut() {
                                    System.out.println("连接超时 ");
                                    DialogUtil.dismissDialog();
                                }

                                @Override
                                public void onPreExecuted() {

                                }

                                @Override
                                public void onPostExecuted(ResponseInfo result) {
                                    DialogUtil.dismissDialog();
                                    if (result != null) {
                                        if (result.getResponseCode() == 200) {
                                            CookBook book = result.getResult();
                                            if (book != null) {
                                                Log.i("yun", "book.getName()----->" + book.getName());
                                                System.out.println(book.getName());
                                                Global.cookBookService = book;
                                                Log.i("yun", "从服务器获取到的云菜谱数据------>" + Global.cookBookService.toString());
                                                Intent intent = new Intent();
                                                intent.setClass(MainActivity.this, CookingActivity.class);
                                                MainActivity.this.startActivity(intent);
                                            }

                                        }

                                    }


                                }
                            });
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(this, CookingActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onMenuClick() {
        // Toggles the slide menu from its current state. Fragments reach this through OnFragCommu.
        if (slideMenu.isOpen()) {
            slideMenu.close(true);
        } else {
            slideMenu.open(false, true);
        }
    }

    private SlideMenu slideMenu;

    private ListView function_list;
    /**
     * Maps each menu label to the activity it opens. A HashMap has no order, so display order
     * comes from funData.
     */
    private Map<String, Class> menuFunDataList = new HashMap<String, Class>();
    /**
     * Ordered labels shown by the side-menu adapter; each must also be a key in menuFunDataList or
     * the click lookup returns null.
     */
    private List<String> funData = new ArrayList<String>();
    private CommonAdapter<String> commonAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initUI and setTabSelection(0), because hideFragments iterates this stack
        // during the first transaction.
        mFragmentStack = new Stack<Fragment>();

        // Restores Global's current device type from the stored product key of the last selected
        // device; an empty or missing key means no type.
        String lastDeviceProductKey = DeviceDao.getInstance(this).getLastSelectedDeviceProductKey();

        if (TextUtils.isEmpty(lastDeviceProductKey)) {
            Global.setCurrDeviceType(null);
        } else {
            DeviceType currType = DeviceTypeUtils.getDeviceTypeByProductKey(lastDeviceProductKey);
            Global.setCurrDeviceType(currType);
        }
        DeviceDao.setNull();
        CookBookDao.setNull();
        CookBookService.setNull();


        // Loads unit names asynchronously and keeps them in server order. Global.unitStr is
        // replaced only when a non-null list arrives, so a failed request keeps the previous
        // value.
        CookBookService.getIntance(this).getUnit(new AbsRequestCallback<List<Unit>>(this, "") {
            @Override
            public void onTimeOut() {
            }

            @Override
            public void onPreExecuted() {
            }

            @Override
            public void onPostExecuted(List<Unit> result) {
                if (result != null) {
                    List<String> unitStr = new ArrayList<String>();
                    for (Unit unit : result) {
                        System.out.println(unit.getName());
                        unitStr.add(unit.getName());
                    }
                    Global.unitStr = unitStr;
                }
            }
        });

        // Registers with the Otto bus so onBindDevice receives posted String events; onDestroy
        // unregisters it.
        BusProvider.getInstance().register(this);
        getMenuFunctionData();

        // All endpoint and device lists are created here, before any discovery or binding callback
        // can touch them.
        bindEndpoints = new ArrayList<>();
        lanEndpoints = new ArrayList<>();
        onlineBindEndpoints = new ArrayList<>();
        unbindDevices = new ArrayList<>();
        mAppConfig = AppConfig.getInstance(this);
        fragmentManager = getFragmentManager();

        // The receivers and views must exist before setTabSelection(0) styles the tabs and adds
        // the home fragment.
        initUI();
        setTabSelection(0);

        /***
         * 判断是否第一次登陆
         */

        List<Device> devs = DeviceDao.getInstance(this).getAllDeivce();

        // A null device list counts as zero devices.
        int deviecNum = devs == null ? 0 : devs.size();
        // Stored devices mean the first-run binding download is not needed, so the flag is cleared
        // and the first-run branch below is skipped.
        if (deviecNum > 0 && mAppConfig.isFirst()) {
            mAppConfig.setIsFirst(false);
        }

        // With a valid token, a first run with no devices downloads the server bindings and every
        // other case starts LAN discovery. Without a valid token the account logs in first, and
        // onV4Login then starts discovery.
        if (AppConfig.getInstance(this).isTokenValid(this)) {

            if (mAppConfig.isFirst() && deviecNum == 0) {
                isGetResp = false;
                CmdManager.getInstance(this).cGetMyBindings(mAppConfig.getToken());
            } else {
                findLanDevice(true);
            }

        } else {
            CmdManager.getInstance(this).cLoginAccount(mAppConfig.getUserID(), mAppConfig.getPassWord());
        }
        //side menu
        function_list.setAdapter(commonAdapter = new CommonAdapter<String>(this, funData, R.layout.menu_function_item) {
            @Override
            public void convert(CommonViewHolder helper, final String item) {
                helper.setText(R.id.fun_tv, item);
            }
        });
        // An empty footer view is added after the adapter is set.
        function_list.addFooterView(new View(this));

        // From here on CmdManager responses are delivered to this activity's CmdCallback methods.
        CmdManager.getInstance(this).bindCommandCallBack(this);
        function_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // The label is read from the adapter at the clicked position and then used as the
                // key into menuFunDataList.
                final String funMenu = commonAdapter.getItem(position);
                slideMenu.close(true);

                // Launching 200 ms later lets the menu start closing before the next activity
                // comes up.
                slideMenu.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        nextAcitivty(menuFunDataList.get(funMenu));
                    }
                }, 200);
            }
        });
    }

    /**
     * Copies MAC, passcode, product key, did and address from each endpoint into a new Device,
     * keeping the input order. Fields it does not set, such as the bound flag, keep their Device
     * defaults.
     */
    private List<Device> transformToDev(List<XpgEndpoint> endpoints) {
        final List<Device> data = new ArrayList<Device>();
        for (XpgEndpoint endpoint : endpoints) {
            Device device = new Device();
            device.setMac(endpoint.getSzMac());
            device.setPasscode(endpoint.getSzPasscode());
            device.setProductKey(endpoint.getSzProductKey());
            device.setDid(endpoint.getSzDid());
            device.setIp(endpoint.getAddr());
            data.add(device);
        }
        return data;
    }

    /**
     * Entry point for every reconnect. Without network it marks the app offline and sets
     * isNetBreak so that mReceiver retries once the network returns. With network it resets all
     * per-attempt lists and either starts discovery or, when no devices are stored, switches to
     * no-device mode.
     */
    public void findLanDevice(boolean isFirst) {
        if (!NetUtils.isConnected(this)) {
            // Message what 0 is shown as a toast by mHandler.
            mHandler.obtainMessage(0, "当前没有网络连接，请检查网络！").sendToTarget();
            isNetBreak = true;
            Global.setConnId(-1);
            Global.currDeviceMode = Global.offlineMode;
            Global.cookerStatusF2 = null;
            Global.cookerStatusF3 = null;
            updateDeviceState2ShouYe("showOfflinehint");
        } else {
            // isFirst only controls whether the blocking loading dialog appears; background
            // retries pass false.
            if (isFirst) {
                initDialog();
            }
            // Cancels any pending discovery decision and any 60-second retry timer, so two
            // discovery passes never run their results at the same time.
            if (mRunnable != null)
                mHandler.removeCallbacks(mRunnable);
            if (mTimer != null)
                mTimer.cancel();
            bindEndpoints.clear();
            onlineBindEndpoints.clear();
            unbindDevices.clear();
            // Snapshot of stored devices, used later by the discovery runnable in startMatch.
            mDevices = DeviceDao.getInstance(this).getAllDeivce();
            if (mDevices == null)
                mDevices = new ArrayList<>();
            if (mDevices.size() > 0) {
                System.out.println("............startDiscover..........");
                startDiscover();
            } else {
                Global.currDeviceMode = Global.nodeivceMode;
                Global.setConnId(-1);
                Global.cookerStatusF2 = null;
                Global.cookerStatusF3 = null;
                updateDeviceState2ShouYe("showOfflinehint");
                dismissDialog();
            }
        }


    }

    /**
     * Fills the label-to-activity map and the ordered label list with the same eight entries.
     */
    private void getMenuFunctionData() {
        menuFunDataList.put("活动专区", AdvertListActivity.class);
        menuFunDataList.put("编辑主页", SortActivity.class);
        menuFunDataList.put("用户管理", MenuUserManagerActivity.class);
        menuFunDataList.put("设备管理", MenuDeviceManageActivity.class);
        menuFunDataList.put("品牌介绍", MenuBrandInfoActivity.class);
        menuFunDataList.put("使用帮助", MenuHelpActivity.class);
        menuFunDataList.put("售后服务", MenuShouhouActivity.class);
        menuFunDataList.put("关于", MenuAboutActivity.class);
        funData.add("活动专区");
        funData.add("编辑主页");
        funData.add("用户管理");
        funData.add("设备管理");
        funData.add("品牌介绍");
        funData.add("使用帮助");
        funData.add("售后服务");
        funData.add("关于");
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initUI() {

        // 添加系统广播事件
        // 添加监听wifi状态变化的广播
        IntentFilter mFilter = new IntentFilter();
        // The system network receiver and the device-change receiver are both unregistered in
        // onDestroy.
        mFilter.addAction("android.net.wifi.NETWORK_IDS_CHANGED");
        mFilter.addAction("android.net.wifi.STATE_CHANGE");
        mFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // mReceiver only acts when the network is connected and isNetBreak is set, so ordinary
        // Wi-Fi changes do not start a new discovery.
        registerReceiver(mReceiver, mFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction(CHANGE_DEVICE_ACTION);
        registerReceiver(mDeviceReceiver, filter);

        slideMenu = (SlideMenu) findViewById(R.id.main_slidemenu);
        // The menu layout is inflated into SlideMenu first and the content layout second; the tab
        // views and function_list are looked up only after both inflations.
        getLayoutInflater().inflate(R.layout.act_main_primary_menu, slideMenu,
                true);
        getLayoutInflater().inflate(R.layout.act_main_content, slideMenu,
                true);


        tv_shouye = (TextView) findViewById(R.id.tv_shouye);
        tv_cloud = (TextView) findViewById(R.id.tv_cloud);
        tv_local = (TextView) findViewById(R.id.tv_local);
        tv_create = (TextView) findViewById(R.id.tv_create);
        tv_shouye.setOnClickListener(this);
        tv_cloud.setOnClickListener(this);
        tv_local.setOnClickListener(this);
        tv_create.setOnClickListener(this);
        function_list = (ListView) findViewById(R.id.function_list);
    }

    @Override
    public void onBackPressed() {


        // On the cloud tab with fragment back-stack entries, back pops one entry and the matching
        // mFragmentStack entry. Anywhere else back counts toward exiting the app.
        if (lastTabId == R.id.tv_cloud && getFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            mFragmentStack.pop();

        } else {

            // Two presses within 1500 ms finish the activity and kill the process. Example: press
            // at t=0 shows the toast; a press at t=1200 exits; a press at t=2000 instead shows the
            // toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackTime < 1500) {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                lastBackTime = System.currentTimeMillis();
                Toast.makeText(this, "再按一次退出应用！", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reconnectDialogReceiver is registered on every resume and unregistered only in
        // onDestroy. After it, "mainUpdate" is sent so listeners refresh when the screen returns.
        IntentFilter filter = new IntentFilter();
        filter.addAction("disconnected");
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(reconnectDialogReceiver, filter);
        Intent intent = new Intent("mainUpdate");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @Override
    public void onClick(View v) {
        // Tapping the current tab returns early, so lastTabId is not rewritten. The create item
        // opens CreateMenuActivity in mode 1 and still records its own id, so the next tap on any
        // tab, even the visible one, reruns setTabSelection.
        switch (v.getId()) {

            case R.id.tv_shouye:
                if (v.getId() != lastTabId)
                    setTabSelection(0);
                else
                    return;
                break;
            case R.id.tv_cloud:
                if (v.getId() != lastTabId)
                    setTabSelection(1);
                else
                    return;
                break;
            case R.id.tv_local:
                if (v.getId() != lastTabId)
                    setTabSelection(2);
                else
                    return;
                break;
            case R.id.tv_create:
                Intent intent = new Intent();
                intent.setClass(this, CreateMenuActivity.class);
                intent.putExtra("mode", 1);
                startActivity(intent);
                break;
        }
        lastTabId = v.getId();
    }

    /**
     * 根据传入的index参数来设置控件的选中状态
     *
     * @param index 每个tab页对应的下标
     */
    private void setTabSelection(int index) {
        // Resets every tab's icon and color, hides all fragments, then shows or adds the chosen
        // one in a single transaction.
        clearSelection();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        hideFragments(transaction);

        // lastTabId still names the tab being left. Leaving the cloud tab puts this transaction on
        // the back stack, so returning to cloud can pop it instead of building a new one.
        if (lastTabId == R.id.tv_cloud) {

            /**
             * 设置cloudFragment的回退栈
             */
            transaction.addToBackStack(null);

        }

        switch (index) {
            case 0:
                changeSelectImg(tv_shouye, R.drawable.icon_home_2, R.color.green);
                if (shouyeFragment == null) {
                    shouyeFragment = new IndexFragment();
                    transaction.add(R.id.content, shouyeFragment);
                } else {
                    transaction.show(shouyeFragment);
                }
                break;
            case 1:
                changeSelectImg(tv_cloud, R.drawable.icon_cloud_2, R.color.green);
                // Example: cloud to home adds a back-stack entry (count 1); home to cloud then
                // pops it, reversing the hide and show, and returns without committing the unused
                // transaction.
                if (getFragmentManager().getBackStackEntryCount() > 0) {
                    getFragmentManager().popBackStack();
                    return;
                }
                // The cloud tab also adds MyMenuFragment hidden in the background. It is re-added
                // when the old instance no longer has an activity.
                if (myMenuFragment == null) {
                    myMenuFragment = new MyMenuFragment();
                    transaction.add(R.id.content, myMenuFragment);
                    transaction.hide(myMenuFragment);
                } else {
                    if (myMenuFragment.getActivity() == null) {//已脱离Activity
                        myMenuFragment = new MyMenuFragment();
                        transaction.add(R.id.content, myMenuFragment);
                        transaction.hide(myMenuFragment);
                    }
                }

                if (cloudFragment == null) {
                    cloudFragment = new CloudFragment();
                    transaction.add(R.id.content, cloudFragment);
                } else {
                    transaction.show(cloudFragment);
                }
                break;
            case 2:
                // The local tab shows MyMenuFragment, adding it first if it was never created.
                changeSelectImg(tv_local, R.drawable.icon_me_2, R.color.green);
                if (myMenuFragment == null) {
                    myMenuFragment = new MyMenuFragment();
                    transaction.add(R.id.content, myMenuFragment);
                } else {
                    transaction.show(myMenuFragment);
                }
                break;
        }
        // Only one commit per switch; the back-stack shortcut in case 1 returns before reaching
        // it.
        transaction.commit();
    }

    /**
     * Puts the drawable above the text at its intrinsic size and sets the text color from
     * resources.
     */
    private void changeSelectImg(TextView view, int resImg, int color) {
        Resources res = getResources();
        Drawable myImage = res.getDrawable(resImg);
        view.setCompoundDrawablesWithIntrinsicBounds(null, myImage, null, null);
        view.setTextColor(res.getColor(color));

    }

    private void clearSelection() {
        // Unselected look for all four items, including the create item, before one tab is
        // highlighted.
        changeSelectImg(tv_shouye, R.drawable.icon_home, R.color.gray_midd);
        changeSelectImg(tv_cloud, R.drawable.icon_cloud, R.color.gray_midd);
        changeSelectImg(tv_local, R.drawable.icon_me, R.color.gray_midd);
        changeSelectImg(tv_create, R.drawable.icon_add, R.color.gray_midd);
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Hides each fragment that exists, plus every fragment pushed through addStack, so only
        // the fragment shown afterwards stays visible.
        if (shouyeFragment != null) {
            transaction.hide(shouyeFragment);
        }
        if (cloudFragment != null) {
            transaction.hide(cloudFragment);
        }

        if (myMenuFragment != null) {
            transaction.hide(myMenuFragment);
        }

        /**
         * 堆栈中的Fragment也要hide
         */
        for (Fragment fra : mFragmentStack) {
            transaction.hide(fra);
        }

    }


    /**
     * Runs once per endpoint discovered. Every endpoint with a non-empty MAC is added to
     * lanEndpoints for the 4-second decision in startDiscover. When a did is still needed for
     * mDevice (set up by onNewIntent) and the MACs match, the did is saved, discovery stops, and
     * binding starts if a passcode is known.
     */
    @Override
    public void onDeviceFound(XpgEndpoint endpoint) {
        System.out.println("Mac:" + endpoint.getSzMac());
        if (!endpoint.getSzMac().isEmpty()) {
            if (isNeedToGetDid && mDevice.getMac().equalsIgnoreCase(endpoint.getSzMac())) {
                if (!TextUtils.isEmpty(endpoint.getSzDid())) {
                    DeviceDao.getInstance(this).updateDid(mDevice.getMac(), endpoint.getSzDid());
                    mDevice.setDid(endpoint.getSzDid());
                    isNeedToGetDid = false;
                    XPGConnectClient.xpgcStopDiscovery();

                    if (!TextUtils.isEmpty(mDevice.getDid()) && !TextUtils.isEmpty(mDevice.getPasscode())) {
                        isGetResp = false;
                        CmdManager.getInstance(this).cBindDevice(AppConfig.getInstance(this).getToken(), mDevice.getDid(), mDevice.getPasscode(), mDevice.getProductKey());
                    }
                }
            }
            lanEndpoints.add(endpoint);

        }
    }

    /**
     * Called once for each bound endpoint, ending with an endpoint whose MAC is empty.
     * Non-terminal calls only collect into bindEndpoints, and the terminal call acts on the whole
     * list.
     */
    @Override
    public void onV4GetMyBindings(int error, XpgEndpoint endpoint) {
        System.out.println("getBinds-------------------");
        isGetResp = true;
        CmdManager.getInstance(this).stopTimer();
        // First run: every bound endpoint is saved locally with a numbered remark and discovery
        // restarts. With no bindings the app goes to no-device mode.
        if (mAppConfig.isFirst()) {

            if (error == 0) {
                if (endpoint.getSzMac().isEmpty()) {
                    mAppConfig.setIsFirst(false);
                    if (bindEndpoints.size() != 0) {
                        // Remarks are the fixed prefix followed by 1, 2, 3… in server order; three
                        // endpoints become prefix1, prefix2, prefix3.
                        int defaultNum = 1;
                        for (int i = 0; i < bindEndpoints.size(); i++) {
                            XpgEndpoint point = bindEndpoints.get(i);
                            point.setSzRemark("智能饭煲" + defaultNum);
                            defaultNum++;
                            DeviceDao.getInstance(this).saveBindDeivce(point);
                        }
                        findLanDevice(true);
                        System.out.println("isFirst--------");
                    } else {
                        mHandler.obtainMessage(0, "当前用户没有绑定过设备，请先去绑定！")
                                .sendToTarget();
                        Global.currDeviceMode = Global.nodeivceMode;
                        Global.setConnId(-1);
                        Global.cookerStatusF2 = null;
                        Global.cookerStatusF3 = null;
                        updateDeviceState2ShouYe("showOfflinehint");
                    }

                } else {
                    bindEndpoints.add(endpoint);
                }


            }
        } else {

            if (error == 0) {
                if (endpoint.getSzMac().isEmpty()) {
                    if (bindEndpoints.size() == 0) {

                        // A non-empty conMac means a device switch requested through
                        // CHANGE_DEVICE_ACTION is pending, so the switch is reported as failed
                        // instead of showing the no-binding toast.
                        if (!TextUtils.isEmpty(conMac)) {
                            connectTargetDeviceFail();

                        } else {
                            mHandler.obtainMessage(0, "当前用户没有绑定过设备，请先去绑定！")
                                    .sendToTarget();
                            Global.currDeviceMode = Global.nodeivceMode;
                            Global.setConnId(-1);
                            Global.cookerStatusF2 = null;
                            Global.cookerStatusF3 = null;
                            updateDeviceState2ShouYe("showOfflinehint");
                            dismissDialog();
                            DeviceDao.getInstance(this).getAllDeivce();
                        }

                    } else {

                        // Only endpoints the server reports as online can be logged into over WAN.
                        onlineBindEndpoints = getOnlineBindEndpoint(bindEndpoints);
                        if (onlineBindEndpoints.size() == 0) {
                            // isShowToast is never set back to true, so this toast appears at most
                            // once per activity instance.
                            if (isShowToast) {
                                mHandler.obtainMessage(0, "请检查电饭煲是否在线！")
                                        .sendToTarget();
                                isShowToast = false;
                            }

                            Global.setConnId(-1);
                            Global.currDeviceMode = Global.offlineMode;
                            Global.cookerStatusF2 = null;
                            Global.cookerStatusF3 = null;
                            updateDeviceState2ShouYe("showOfflinehint");
                            dismissDialog();

                            // Schedules one retry after 60000 ms. The timer thread hands the work
                            // to the UI thread, and findLanDevice cancels any timer still pending.
                            mTimer = new Timer();
                            mTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    // 定时器在自己的线程上, 查找设备回到主线程
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            findLanDevice(false);
                                        }
                                    });
                                }
                            }, 60000);

                            if (!TextUtils.isEmpty(conMac)) {
                                connectTargetDeviceFail();
                            }
                        } else {
                            if (!TextUtils.isEmpty(conMac)) {
                                // For a pending switch, only the requested MAC is tried. If it is
                                // not among the online bound endpoints, the switch fails.
                                mDevice = getTargetDevice(conMac, onlineBindEndpoints);
                                if (mDevice != null) {
                                    connectDev(mDevice, LoginMode.WAN);
                                } else {
                                    connectTargetDeviceFail();
                                }
                            } else {

                                // Without a pending switch, the last selected device among the
                                // online ones is used, falling back to the first.
                                mDevice = getLastSelectedDevice(transformToDev(onlineBindEndpoints));
                                connectDev(mDevice, LoginMode.WAN);
                            }
                        }

                    }
                } else {
                    bindEndpoints.add(endpoint);
                }
            }
        }
    }

    /**
     * Keeps endpoints whose isOnline equals 1, preserving order; an empty input gives an empty
     * list.
     */
    public List<XpgEndpoint> getOnlineBindEndpoint(List<XpgEndpoint> _bindEndpoints) {
        List<XpgEndpoint> data = new ArrayList<>();
        for (XpgEndpoint ep : _bindEndpoints) {
            if (ep.getIsOnline() == 1) {
                data.add(ep);
            }
        }
        return data;
    }

    /**
     * Clears earlier results, starts discovery, and after 4000 ms stops it and decides how to
     * connect. The runnable is built once and reused, and it reads conMac, mDevices and
     * lanEndpoints when it runs, not when it is created.
     */
    public void startDiscover() {
        lanEndpoints.clear();
        System.out.println("发送发现包----");
        XPGConnectClient.xpgcStartDiscovery();
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    XPGConnectClient.xpgcStopDiscovery();

                    // Pending switch: log in over LAN if the device was seen. Otherwise bind it
                    // first when it is stored as unbound, or ask the server for bindings so the
                    // WAN path can try it.
                    if (!TextUtils.isEmpty(conMac)) {
                        mDevice = getTargetDevice(conMac, lanEndpoints);
                        if (mDevice != null) {
                            connectDev(mDevice, LoginMode.LAN);
                        } else {
                            System.out.println("要切换的设备不在局域网内，从外网查找");
                            mDevice = DeviceDao.getInstance(MainActivity.this).getDeviceByMac(conMac);
                            if (mDevice != null) {

                                // Binding runs before login; isHasUnBind makes onV4BindDevce
                                // continue the chain and then rediscover.
                                if (mDevice.getBinded() == 0) {
                                    unbindDevices.add(mDevice);
                                    System.out.println("本地有未绑定的设备，去服务器绑定。。");
                                    isHasUnBind = true;
                                    mDevice = unbindDevices.remove(0);
                                    isGetResp = false;
                                    CmdManager.getInstance(MainActivity.this).cBindDevice(AppConfig.getInstance(MainActivity.this).getToken(), mDevice.getDid(), mDevice.getPasscode(), mDevice.getProductKey());

                                } else {
                                    isGetResp = false;
                                    CmdManager.getInstance(MainActivity.this).cGetMyBindings(AppConfig.getInstance(MainActivity.this).getToken());
                                }
                            }
                        }
                    } else {
                        // Normal path: stored devices seen on the LAN are connected directly. With
                        // none seen, locally unbound devices are bound first, one at a time, and
                        // otherwise the server bindings are fetched.
                        List<Device> devices = startMatch(mDevices, lanEndpoints);
                        if (devices.size() == 0) {
                            System.out.println("在局域网里面查找不到已经配置过的设备");
                            List<Device> devices_ = DeviceDao.getInstance(MainActivity.this).getUnBindDevices();
                            if (devices_ != null && devices_.size() > 0) {
                                unbindDevices.addAll(devices_);
                                System.out.println("本地有未绑定的设备，去服务器绑定。。");
                                isHasUnBind = true;
                                // unbindDevices works as a queue taken from index 0; the first
                                // device is bound here and onV4BindDevce takes the rest.
                                mDevice = unbindDevices.remove(0);
                                isGetResp = false;
                                CmdManager.getInstance(MainActivity.this).cBindDevice(AppConfig.getInstance(MainActivity.this).getToken(), mDevice.getDid(), mDevice.getPasscode(), mDevice.getProductKey());

                            } else {
                                isGetResp = false;
                                CmdManager.getInstance(MainActivity.this).cGetMyBindings(AppConfig.getInstance(MainActivity.this).getToken());
                            }

                        } else {
                            System.out.println("在 局域网里有已经配置过的设备");
                            // Prefers the last selected device among those found on the LAN.
                            mDevice = getLastSelectedDevice(devices);
                            connectDev(mDevice, LoginMode.LAN);
                        }
                    }

                }
            };
        }
        // Posted on each call; findLanDevice removes any earlier pending post first.
        mHandler.postDelayed(mRunnable, 4000);
    }

    /**
     * Builds a connectable Device for conMac from a discovered endpoint. The passcode and bound
     * flag come from the stored row for this MAC and user, since the endpoint's passcode is only
     * logged. Returns null when conMac is not among the endpoints, and fills in the stored did
     * when the stored row has none.
     */
    public Device getTargetDevice(String conMac, List<XpgEndpoint> lanEndpoints) {
        Device device = null;
        // The stored MAC is matched in upper case, while endpoints are compared ignoring case.
        List<Device> _devs = DataSupport.where("mac=? and  userId=?", conMac.toUpperCase(), AppConfig.getInstance(MainActivity.this).getUserID()).find(Device.class);
        Device cacheDev = _devs.get(0);
        for (XpgEndpoint lanDev : lanEndpoints) {
            String mac = lanDev.getSzMac();
            if (mac.equalsIgnoreCase(conMac)) {
                device = new Device();
                //缓存中没有did时用局域网发现的did更新
                if (TextUtils.isEmpty(cacheDev.getDid())) {
                    DeviceDao.getInstance(MainActivity.this).updateDid(conMac, lanDev.getSzDid());
                }
                device.setMac(lanDev.getSzMac());
                System.out.println("passcode:" + lanDev.getSzPasscode());
                device.setProductKey(lanDev.getSzProductKey());
                device.setPasscode(cacheDev.getPasscode());
                device.setIp(lanDev.getAddr());
                device.setDid(lanDev.getSzDid());
                device.setBinded(cacheDev.getBinded());
                break;
            }
        }
        return device;
    }


    /**
     * Precondition: data is non-empty. With no stored selection, or when the selected MAC is not
     * in the list, the first element is returned.
     */
    public Device getLastSelectedDevice(List<Device> data) {
        String mac = DeviceDao.getInstance(this).getLastSelectedDeviceMac();
        if (mac == null) {
            mac = data.get(0).getMac();
        }
        Device selectedDevice = null;

        for (Device device : data) {
            if (device.getMac().equalsIgnoreCase(mac)) {
                selectedDevice = device;
                break;
            }
        }
        if (selectedDevice == null)
            selectedDevice = data.get(0);
        return selectedDevice;
    }

    /**
     * Returns the stored devices that were also discovered, in stored order, each at most once. It
     * updates those Device objects in place with the discovered IP, and with the did (also saved
     * to DeviceDao) when they had none.
     */
    public List<Device> startMatch(List<Device> devices, List<XpgEndpoint> lanEndpoints) {
        List<Device> endpoints = new ArrayList<>();
        for (Device device : devices) {
            for (XpgEndpoint lanEndpoint : lanEndpoints) {
                if (device.getMac().equalsIgnoreCase(lanEndpoint.getSzMac())) {
                    device.setIp(lanEndpoint.getAddr());
                    System.out.println("productKey:" + lanEndpoint.getSzProductKey() + " mac:" + lanEndpoint.getSzMac());
                    if (TextUtils.isEmpty(device.getDid())) {
                        device.setDid(lanEndpoint.getSzDid());
                        DeviceDao.getInstance(this).updateDid(device.getMac(), lanEndpoint.getSzDid());
                    }
                    endpoints.add(device);
                    break;
                }
            }
        }
        return endpoints;
    }

    /**
     * 连接设备
     *
     * @param mode 连接方式：LAN，WAN
     */
    public void connectDev(Device device, LoginMode mode) {


        // Any open connection is closed first, with isSelf set so its close event does not start
        // another rediscovery.
        if (Global.getConnId() != -1) {
            isSelf = true;
            XPGConnectClient.xpgcDisconnectAsync(Global.getConnId());

        }

        String ip = device.getIp();
        String passcode = device.getPasscode();
        String did = device.getDid();
        System.out.println("ip:" + ip);
        switch (mode) {
            case LAN:
                isGetResp = false;
                // Unbound LAN devices have no usable passcode yet. A raw TCP connection on port
                // 12416 is opened; onConnectEvent then requests the passcode and OnPasscodeResp
                // logs in and binds.
                if (device.getBinded() == 0) {
                    is2GetPasscode = true;
                    //未绑定的设备先连接获取passcode
                    XPGConnectClient.xpgcConnect2Async(mDevice.getIp(), 12416, XPG_WAN_LAN.LAN.swigValue(), XPG_CONN_TYPE.TCP.swigValue(), null, null, null, 3);
                } else {
                    // Bound LAN devices log in directly with the stored passcode.
                    CmdManager.getInstance(this).cLogin2Lan(ip, passcode);
                }
                break;
            case WAN:
                isGetResp = false;
                // WAN login needs the account's combined login id and token plus the device did
                // and passcode.
                CmdManager.getInstance(this).cLogin2Wan(AppConfig.getInstance(this).getCombLoginId(), AppConfig.getInstance(this).getToken(), did, passcode);
                break;
        }
    }

    /**
     * Selects how connectDev reaches the device: local network login or server login.
     */
    private enum LoginMode {
        LAN, WAN;
    }

    /**
     * Clears any pending switch and reports success with flag 1 on a global broadcast named
     * "change_device_back".
     */
    public void connectTargetDeviceSuccess() {
        conMac = "";
        Intent i = new Intent("change_device_back");
        i.putExtra("flag", 1);
        sendBroadcast(i);
    }

    /**
     * Clears the pending switch, closes the dialog, puts the app offline and reports flag 0 on
     * "change_device_back".
     */
    public void connectTargetDeviceFail() {
        conMac = "";
        dismissDialog();
        Global.setConnId(-1);
        Global.currDeviceMode = Global.offlineMode;
        Global.cookerStatusF2 = null;
        Global.cookerStatusF3 = null;
        updateDeviceState2ShouYe("showOfflinehint");
        Intent i = new Intent("change_device_back");
        i.putExtra("flag", 0);
        sendBroadcast(i);
    }

    /**
     * Result 0: marks mDevice as selected, resets the drop counter, reports success, goes online
     * with this connection id and queries the cooker state. Any other result goes offline and
     * starts a background rediscovery.
     */
    @Override
    public void OnLanLoginResp(LanLoginResp_t pResp, int nConnId) {

        isGetResp = true;
        CmdManager.getInstance(this).stopTimer();
        dismissDialog();
        if (pResp.getResult() == 0) {
            if (mDevice != null)
                DeviceDao.getInstance(this).updateSelected(mDevice.getMac(), true);
            // Resetting count gives the next unexpected disconnect one automatic rediscovery
            // again.
            count = 0;
            connectTargetDeviceSuccess();
            System.out.println("设备已连接到小循环");
            Global.currDeviceMode = Global.onlineMode;

            updateDeviceState2ShouYe("closeOfflineHint");
            Global.setConnId(nConnId);
            mHandler.obtainMessage(0, "已连接到智能饭煲").sendToTarget();
            RequestManager.ins(getBaseContext()).queryState(this);
        } else {
            connectTargetDeviceFail();

            System.out.println("通过小循环连接失败！");

            Global.setConnId(-1);
            Global.currDeviceMode = Global.offlineMode;
            Global.cookerStatusF2 = null;
            Global.cookerStatusF3 = null;
            updateDeviceState2ShouYe("showOfflinehint");
            findLanDevice(false);
        }
    }

    /**
     * Same flow as OnLanLoginResp for a server login: 0 means success, and any other value goes
     * offline and rediscovers.
     */
    @Override
    public void onWanLoginResp(int result, int connId) {

        isGetResp = true;
        CmdManager.getInstance(this).stopTimer();
        dismissDialog();
        if (result == 0) {
            if (mDevice != null)
                DeviceDao.getInstance(this).updateSelected(mDevice.getMac(), true);
            count = 0;
            connectTargetDeviceSuccess();
            Global.setConnId(connId);
            Global.currDeviceMode = Global.onlineMode;
            updateDeviceState2ShouYe("closeOfflineHint");
            System.out.println("设备已连接到大循环");


            mHandler.obtainMessage(0, "已连接到智能饭煲").sendToTarget();
            RequestManager.ins(getBaseContext()).queryState(this);

        } else {
            connectTargetDeviceFail();

            Global.setConnId(-1);

            Global.currDeviceMode = Global.offlineMode;
            Global.cookerStatusF2 = null;
            Global.cookerStatusF3 = null;
            updateDeviceState2ShouYe("showOfflinehint");
            findLanDevice(false);
            System.out.println("通过大循环连接失败：" + result);
        }
    }

    /**
     * While a passcode is pending, any connect event, whatever its id, sends the passcode request.
     * Otherwise only ERROR_CONNECTION_CLOSED is handled, and how depends on network state, stored
     * devices, isSelf and count.
     */
    @Override
    public void onConnectEvent(int connId, int eventId) {
        if (is2GetPasscode) {
            generated.SendPasscodeReq(connId);
        } else {
            if (eventId == XPG_RESULT.ERROR_CONNECTION_CLOSED.swigValue()) {
                System.out.println("连接问题。。");
                if (NetUtils.isConnected(this)) {
                    List<Device> list = DeviceDao.getInstance(this).getAllDeivce();
                    if (list.size() == 0) {
                        Global.currDeviceMode = Global.nodeivceMode;
                    } else {

                        // A close that connectDev started on purpose goes offline quietly and
                        // clears the flag.
                        if (isSelf) {
                            isSelf = false;
                            Global.setConnId(-1);
                            Global.cookerStatusF2 = null;
                            Global.cookerStatusF3 = null;
                            Global.currDeviceMode = Global.offlineMode;
                            updateDeviceState2ShouYe("showOfflinehint");
                        } else {
                            // Example: the first drop moves count from 0 to 1 and rediscovers, and
                            // a successful login sets it back to 0. A second drop before any
                            // successful login goes straight to offline.
                            if (count == 0) {
                                count++;
                                System.out.println("连接中断。。。。");
                                findLanDevice(false);
                            } else {
                                connectTargetDeviceFail();
                                Global.setConnId(-1);
                                Global.cookerStatusF2 = null;
                                Global.cookerStatusF3 = null;
                                Global.currDeviceMode = Global.offlineMode;
                                updateDeviceState2ShouYe("showOfflinehint");
                            }
                        }

                    }

                } else {
                    // Without network the app goes offline and sets isNetBreak, so mReceiver
                    // reconnects when connectivity returns.
                    System.out.println("由于网络原因连接中断");
                    connectTargetDeviceFail();
                    isNetBreak = true;
                    mHandler.obtainMessage(0, "由于网络原因，连接中断，请检查网络连接。").sendToTarget();
                    Global.setConnId(-1);
                    Global.cookerStatusF2 = null;
                    Global.cookerStatusF3 = null;
                    Global.currDeviceMode = Global.offlineMode;
                    updateDeviceState2ShouYe("showOfflinehint");
                    Intent intent = new Intent("mainUpdate");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }
            }
        }

    }

    /**
     * On success stores uid, expiry and token, then starts discovery with the dialog; a non-zero
     * error leaves everything unchanged.
     */
    @Override
    public void onV4Login(int error, String uid, String token, String expire_at) {

        if (error == 0) {
            mAppConfig.setUid(uid);
            mAppConfig.setExpire(expire_at);
            mAppConfig.setToken(token);
            findLanDevice(true);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registrations from onCreate, initUI and onResume, and drops the live
        // connection before the loading dialog and timers are cleared.
        BusProvider.getInstance().unregister(this);
        unregisterReceiver(mReceiver);
        unregisterReceiver(mDeviceReceiver);
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(reconnectDialogReceiver);
        DialogUtil.dismissDialog();
        if (Global.getConnId() != -1) {
            XPGConnectClient.xpgcDisconnectAsync(Global.getConnId());
        }
        dismissDialog();
        timer.cancel();
        timer = null;
        // Stops the pending discovery decision and the 60-second retry so neither runs after the
        // activity is gone.
        if (mRunnable != null)
            mHandler.removeCallbacks(mRunnable);
        if (mTimer != null)
            mTimer.cancel();

    }

    /**
     * A report of 0 from the device puts the app offline and starts a background rediscovery;
     * online reports need no action here.
     */
    @Override
    public void OnDeviceOnlineStateResp(DeviceOnlineStateResp_t pResp, int nConnId) {
        super.OnDeviceOnlineStateResp(pResp, nConnId);
        if (pResp.getIsOnline() == 0) {
            System.out.println("设备掉线，请检查设备");
            Global.setConnId(-1);
            Global.cookerStatusF2 = null;
            Global.cookerStatusF3 = null;
            Global.currDeviceMode = Global.offlineMode;
            updateDeviceState2ShouYe("showOfflinehint");
            findLanDevice(false);
        }
    }

    /**
     * Handles each F3 status report. It stores the report in Global and derives menuAction from
     * the work mode. Reports from a connection other than Global's are disconnected and dropped.
     * For the current connection it may hand off to RequestManager, detects a stop and state
     * transitions, and sends the local broadcasts that move or refresh screens.
     */
    @Override
    public void OnF3CookerStatusResp(F3CookerStatusResp_t pResp, int nConnId) {

        generated.DumpF3CookerStatusResp(pResp);

        // The previous report is saved before being replaced; the transition check below compares
        // the two.
        Global.lastCookerStatusF3 = Global.cookerStatusF3;
        Global.cookerStatusF3 = pResp;
        DialogUtil.dismissDialog();

        // Mode 21 maps to "yun", 20 to "custom", and everything else to "uncustom"; OnHotClick
        // reads this to decide whether to fetch a recipe.
        if (pResp.getWorkMode() == 21) {//云菜谱
            Global.menuAction = "yun";
        } else if (pResp.getWorkMode() == 20) {//自定义
            Global.menuAction = "custom";
        } else {//非自定义菜谱
            Global.menuAction = "uncustom";

        }
        // getRunningTasks(1) returns at most one task; its topActivity class name tells which
        // screen to redirect below.
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        //这个方法能够获得 Android系统中正运行的 程序（也就是Task)
//        方法有一个参数maxNum ，指明你想得到多少个正运行的Task ；
// 返回值是ActivityManager.RunningTaskInfo类的对象列表；它会把你指定的maxNum个Task都返回给你。
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        ComponentName cn = rti.get(0).topActivity;
        String className = cn.getClassName();

        Log.e("emmm", "OnCookerStatusResp@MainActivity: nConnId=" + nConnId + ", Global.connId = " + Global.getConnId());
        Log.d("emmm", "Resp dump: ConRemind - " + String.format("%02X",
                pResp.getNotificationType()));

        // Only a non-negative foreign connection id is disconnected; -1 is ignored.
        if (nConnId != Global.getConnId()) {
            if (nConnId > -1) {
                XPGConnectClient.xpgcDisconnectAsync(nConnId);
            }
        } else {

            RequestManager.ins(getBaseContext()).checkLastToken();
            // When RequestManager returns true, processing ends here, after the report has already
            // been stored in Global above.
            if (RequestManager.ins(getBaseContext()).onCookerStatusResp()) return;

            // A stop counts as proactive when the cooker is idle and checkB1 of the notification
            // byte gives 0; the current recipe and menuAction are then cleared.
            boolean proactivelyStop = pResp.getWorkStatus() == 0 &&
                    ConditionTokenChecker.checkB1(pResp.getNotificationType()) == 0;
            if (proactivelyStop) {
                Global.cookBook = null;
                Global.menuAction = null;
            }

            // Fires only on a change into status 1, 2 or 3. Example: previous 0 and now 1
            // broadcasts; previous 1 and now 1 does nothing; a first report with no previous one
            // never fires.
            if (Global.lastCookerStatusF3 != null
                    && Global.cookerStatusF3 != null
                    && Global.lastCookerStatusF3.getWorkStatus() != Global.cookerStatusF3.getWorkStatus()
                    && (
                    (Global.cookerStatusF3.getWorkStatus() == 1)
                            || (Global.cookerStatusF3.getWorkStatus() == 3)
                            || (Global.cookerStatusF3.getWorkStatus() == 2)
            )) {
                // With MenuDetailActivity on top, the broadcast is sent only for mode 21; with
                // ModeSpecActivity on top it is sent for any mode.
                if (Global.cookerStatusF3.getWorkMode() == 21 && className.contains("MenuDetailActivity")) {
                    Intent intent = new Intent("ModeSpecActivity2Cooking");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }
                if (className.contains("ModeSpecActivity")) {
                    Intent intent = new Intent("MenuDetailActivity2Cooking");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }
            }

            // lists, inherited from BaseActivity, holds activities; the first CookingActivity
            // found gets one "cookingBack" or "cookingUpdate" broadcast.
            for (Activity a : lists) {
                if (a.getClass().getName().contains("CookingActivity")) {
                    if (proactivelyStop) {
                        Intent intent = new Intent("cookingBack");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent("cookingUpdate");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    }
                    break;
                }
            }
            // When a MainActivity is in lists, home listeners get "mainUpdate" and the working
            // hint follows whether the status is non-zero.
            for (Activity a : lists) {
                if (a.getClass().getName().contains("MainActivity")) {
                    Intent intent = new Intent("mainUpdate");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                    if (Global.cookerStatusF3.getWorkStatus() > 0) {
                        updateDeviceState2ShouYe("showWorkingHint");
                    } else {
                        updateDeviceState2ShouYe("closeWorkingHint");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Custom-recipe reports are only dumped and passed to ReportedDataParsing with the application
     * context.
     */
    @Override
    public void OnF3CustomCookerStatusResp(F3CustomCookerStatusResp_t pResp, int nConnId) {
        super.OnF3CustomCookerStatusResp(pResp, nConnId);
        generated.DumpF3CustomCookerStatusResp(pResp);
        ReportedDataParsing.getF3CustumMenu(getApplicationContext(), pResp);
    }

    /**
     * Same flow as OnF3CookerStatusResp for F2 cookers. Here getCheckModel gives the menu mode,
     * getWorkModel the working state and getConRemind the notification byte.
     */
    @Override
    public void OnF2CookerStatusResp(F2CookerStatusResp_t pResp, int nConnId) {
        generated.DumpF2CookerStatusResp(pResp);

        Global.lastCookerStatusF2 = Global.cookerStatusF2;
        Global.cookerStatusF2 = pResp;
        DialogUtil.dismissDialog();

        if (pResp.getCheckModel() == 21) {//云菜谱
            Global.menuAction = "yun";
        } else if (pResp.getCheckModel() == 20) {//自定义
            Global.menuAction = "custom";
        } else {//非自定义菜谱
            Global.menuAction = "uncustom";

        }
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        //这个方法能够获得 Android系统中正运行的 程序（也就是Task)
//        方法有一个参数maxNum ，指明你想得到多少个正运行的Task ；
// 返回值是ActivityManager.RunningTaskInfo类的对象列表；它会把你指定的maxNum个Task都返回给你。
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        String packageName = rti.get(0).topActivity.getPackageName();
        ComponentName cn = rti.get(0).topActivity;
        String className = cn.getClassName();

        Log.e("emmm", "OnCookerStatusResp@MainActivity: nConnId=" + nConnId + ", Global.connId = " + Global.getConnId());
        Log.d("emmm", "Resp dump: ConRemind - " + String.format("%02X",
                pResp.getConRemind()));

        if (nConnId != Global.getConnId()) {
            if (nConnId > -1) {
                XPGConnectClient.xpgcDisconnectAsync(nConnId);
            }
        } else {

            RequestManager.ins(getBaseContext()).checkLastToken();
            if (RequestManager.ins(getBaseContext()).onCookerStatusResp()) return;

            boolean proactivelyStop = pResp.getWorkModel() == 0 &&
                    ConditionTokenChecker.checkB1(pResp.getConRemind()) == 0;
            if (proactivelyStop) {
                Global.cookBook = null;
                Global.menuAction = null;
            }
            // F2 transitions fire only on a change into 1 or 3; unlike F3, 2 is not included.
            if (Global.lastCookerStatusF2 != null
                    && Global.cookerStatusF2 != null
                    && Global.lastCookerStatusF2.getWorkModel() != Global.cookerStatusF2.getWorkModel()
                    && ((Global.cookerStatusF2.getWorkModel() == 1) || (Global.cookerStatusF2.getWorkModel() == 3))) {
                if (Global.cookerStatusF2.getCheckModel() == 21 && className.contains("MenuDetailActivity")) {
                    Intent intent = new Intent("ModeSpecActivity2Cooking");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }
                if (className.contains("ModeSpecActivity")) {
                    Intent intent = new Intent("MenuDetailActivity2Cooking");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }

            }

            for (Activity a : lists) {
                if (a.getClass().getName().contains("CookingActivity")) {
                    if (proactivelyStop) {
                        Intent intent = new Intent("cookingBack");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    } else {
                        Intent intent = new Intent("cookingUpdate");
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                    }
                    break;
                }
            }
            for (Activity a : lists) {
                if (a.getClass().getName().contains("MainActivity")) {
                    Intent intent = new Intent("mainUpdate");
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                    if (Global.cookerStatusF2.getWorkModel() > 0) {
                        updateDeviceState2ShouYe("showWorkingHint");
                    } else {
                        updateDeviceState2ShouYe("closeWorkingHint");
                    }
                    break;
                }
            }
        }
    }


    /**
     * Ignored once the response arrived. Otherwise shows a toast, goes offline and closes the
     * loading dialog.
     */
    @Override
    public void onCmdTimeOut() {
        if (!isGetResp) {
            Toast.makeText(this, "请求超时，请检查网络连接", Toast.LENGTH_LONG).show();
            Global.setConnId(-1);
            Global.currDeviceMode = Global.offlineMode;
            Global.cookerStatusF2 = null;
            Global.cookerStatusF3 = null;
            updateDeviceState2ShouYe("showOfflinehint");
            dismissDialog();
        }
    }

    /**
     * Static, so one loading dialog is shared by all instances; initDialog replaces the reference
     * and dismissDialog closes the current one.
     */
    private static Dialog mLoadingDialog;
    public static void dismissDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Shows the dialog on the last activity in lists, so it appears over whichever tracked screen
     * is on top. The previous reference is replaced without being dismissed.
     */
    public void initDialog() {
        mLoadingDialog = ProgressDialogFactory.createLoadingDialog(lists.get(lists.size() - 1), "");
        mLoadingDialog.show();
    }

    /**
     * Otto routes by parameter type, so any String posted on the bus restarts discovery with the
     * dialog.
     */
    @Subscribe
    public void onBindDevice(String NULL) {
        findLanDevice(true);
    }

    /**
     * Receives a newly configured device as the Serializable "device" extra and stores it,
     * replacing any stored row with the same MAC but keeping that row's name. It then opens a raw
     * LAN connection to fetch the passcode. Without a did, discovery runs with isNeedToGetDid so
     * onDeviceFound or onEasyLinkResp can fill it in.
     */
    @Override
    public void onNewIntent(Intent intent) {
        mDevice = (Device) intent.getSerializableExtra("device");
        mDevice.setLastSelected(false);
        String did = mDevice.getDid();
        if (TextUtils.isEmpty(did)) {
            isNeedToGetDid = true;
            XPGConnectClient.xpgcStartDiscovery();
        }
        Device dev = DeviceDao.getInstance(this).getDeviceByMac(mDevice.getMac());
        if (dev != null) {
            mDevice.setName(dev.getName());
            // Delete then save replaces the stored row, so the same MAC never has two rows.
            dev.delete();

        }
        DeviceDao.getInstance(this).saveDevice(mDevice);
        initDialog();
        is2GetPasscode = true;
        XPGConnectClient.xpgcConnect2Async(mDevice.getIp(), 12416, XPG_WAN_LAN.LAN.swigValue(), XPG_CONN_TYPE.TCP.swigValue(), null, null, null, 3);

        System.out.println("配置成功，通过局域网连接" + mDevice.getIp());
    }

    /**
     * Clearing is2GetPasscode first makes later connect events take the normal close handling. The
     * passcode is stored, used for the LAN login, and used for binding when the device is unbound
     * and its did is known; without a did, binding waits for discovery.
     */
    @Override
    public void OnPasscodeResp(PasscodeResp_t pResp, int connId) {
        is2GetPasscode = false;

        DeviceDao.getInstance(this).updatePasscode(mDevice.getMac(), generated.XpgData2String(pResp.getPasscode()));
        mDevice.setPasscode(generated.XpgData2String(pResp.getPasscode()));
        System.out.println("更新passcode");
        XPGConnectClient.xpgcLogin2Lan(mDevice.getIp(), generated.XpgData2String(pResp.getPasscode()));
        if (mDevice.getBinded() == 0) {
            if (!TextUtils.isEmpty(mDevice.getDid())) {
                System.out.println("-------------去绑定设备----------");
                isGetResp = false;
                CmdManager.getInstance(this).cBindDevice(AppConfig.getInstance(this).getToken(), mDevice.getDid(), generated.XpgData2String(pResp.getPasscode()), mDevice.getProductKey());
            }
        }
    }

    /**
     * In the unbound-device chain, a success whose did matches mDevice marks it bound and binds
     * the next queued device; when the queue is empty, discovery restarts. A failure ends the
     * chain and fetches server bindings. Outside the chain a matching success only marks the
     * device bound.
     */
    @Override
    public void onV4BindDevce(int error, String successString, String failString) {
        isGetResp = true;
        CmdManager.getInstance(this).stopTimer();
        if (isHasUnBind) {
            if (error == 0) {
                if (!TextUtils.isEmpty(successString) && mDevice.getDid().equalsIgnoreCase(successString.trim())) {

                    System.out.println("绑定成功！-------");
                    DeviceDao.getInstance(this).updateBind(mDevice.getMac(), 1);
                    if (unbindDevices.size() > 0) {
                        mDevice = unbindDevices.remove(0);
                        CmdManager.getInstance(this).cBindDevice(AppConfig.getInstance(this).getToken(), mDevice.getDid(), mDevice.getPasscode(), mDevice.getProductKey());
                    } else {
                        isHasUnBind = false;
                        findLanDevice(false);
                    }
                }

            } else {
                System.out.println("--------------绑定失败----------errorMessage:" + GizwitsErrorMsg.getEqual(error).getCHNDescript());
                // 绑定失败也去服务器查找已绑定的设备
                isHasUnBind = false;
                isGetResp = false;
                CmdManager.getInstance(this).cGetMyBindings(AppConfig.getInstance(this).getToken());
            }
        } else {
            if (error == 0) {
                if (!TextUtils.isEmpty(successString) && mDevice.getDid().equalsIgnoreCase(successString.trim())) {

                    DeviceDao.getInstance(this).updateBind(mDevice.getMac(), 1);
                    System.out.println("绑定成功！-----------");

                }

            } else {
                System.out.println("--------------绑定失败----------errorMessage:" + GizwitsErrorMsg.getEqual(error).getCHNDescript());

            }

        }


    }

    /**
     * F2 custom-recipe reports are only dumped and passed to ReportedDataParsing.
     */
    @Override
    public void OnF2CustomCookerStatusResp(F2CustomCookerStatusResp_t pResp, int nConnId) {
        super.OnF2CustomCookerStatusResp(pResp, nConnId);
        generated.DumpF2CustomCookerStatusResp(pResp);
        ReportedDataParsing.getF2CustumMenu(getApplicationContext(), pResp);
    }

    @Override
    public void OnItemSelected(Bundle bd) {
    }


    /**
     * Sends the local "mainUpdateDeviceState" broadcast with the state string under "device_state"
     * for the home screen to react to.
     */
    private void updateDeviceState2ShouYe(String state) {
        Intent intent = new Intent("mainUpdateDeviceState");
        intent.putExtra("device_state", state);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }


    /**
     * Heartbeats are only logged; connection loss is detected through onConnectEvent instead.
     */
    @Override
    public void OnLanHeartBeatResp(LanHeartBeatResp_t pResp, int nConnId) {
        System.out.println("心跳包----");
    }

    /**
     * Easy-link replies fill a missing did for mDevice much like onDeviceFound, but without
     * comparing MACs. Once the did is set, discovery stops and binding starts if a passcode is
     * known.
     */
    @Override
    public void onEasyLinkResp(XpgEndpoint endpoint) {
        if (isNeedToGetDid) {
            System.out.println("MainActivity easylin---------"+endpoint.getSzDid());
            if (!TextUtils.isEmpty(endpoint.getSzDid())) {
                mDevice.setDid(endpoint.getSzDid());
                DeviceDao.getInstance(this).updateDid(mDevice.getMac(), endpoint.getSzDid());
                isNeedToGetDid = false;
                XPGConnectClient.xpgcStopDiscovery();

                if (!TextUtils.isEmpty(mDevice.getPasscode())) {
                    System.out.println("-------------去绑定设备----------");
                    isGetResp = false;
                    CmdManager.getInstance(this).cBindDevice(AppConfig.getInstance(this).getToken(), mDevice.getDid(), mDevice.getPasscode(), mDevice.getProductKey());
                }
            }
        }
    }

    /**
     * Starts true and is cleared after the first "check the cooker is online" toast.
     */
    private boolean isShowToast = true;
    /**
     * "changeToOther" sets conMac so discovery targets that device; any other mode just reconnects
     * to the last selected device.
     */
    private BroadcastReceiver mDeviceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getStringExtra("mode").equals("changeToOther")) {
                conMac = intent.getStringExtra("mac");
            }
            findLanDevice(true);
        }
    };

    /**
     * Cancelled and nulled in onDestroy.
     */
    private Timer timer = new Timer();
    private TimerTask task;
    /**
     * Restarts discovery with the dialog only when a network break was recorded and the network is
     * connected again, then clears isNetBreak.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 如果网络状态改变 或者wifi热点数量改变了。。重新获取下设备数量来刷新ui
            if (NetUtils.isConnected(MainActivity.this)) {
                if (isNetBreak) {
                    findLanDevice(true);
                    isNetBreak = false;
                }
            }
        }
    };
    /**
     * Local "disconnected" broadcast: puts the app offline, notifies the home screen and closes
     * the DialogUtil dialog without starting a rediscovery.
     */
    private BroadcastReceiver reconnectDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Global.setConnId(-1);
            Global.currDeviceMode = Global.offlineMode;
            Global.cookerStatusF2 = null;
            Global.cookerStatusF3 = null;
            updateDeviceState2ShouYe("reconnectDialogReceiver showOfflinehint");
            DialogUtil.dismissDialog();
        }
    };
    /**
     * Created on the main thread with the default constructor, so messages run there. What 0 shows
     * msg.obj as a long toast; what 1 is only logged.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            String msgString = (String) msg.obj;

            switch (type) {
                case 0://提示信息
                    Toast.makeText(MainActivity.this, msgString, Toast.LENGTH_LONG).show();

                    break;
                case 1:
                    System.out.println("connect small fail try big");
                    break;

            }
        }
    };
    /**
     * Set by onNewIntent when the configured device has no did; onDeviceFound and onEasyLinkResp
     * clear it once a did arrives.
     */
    private boolean isNeedToGetDid;
    /**
     * Collects endpoints from onV4GetMyBindings until the empty-MAC terminator; findLanDevice
     * clears it.
     */
    private List<XpgEndpoint> bindEndpoints;
    /**
     * Filled by onDeviceFound during the 4-second window that startDiscover opens; cleared at each
     * start.
     */
    private List<XpgEndpoint> lanEndpoints;

    /**
     * Queue of stored unbound devices, bound one by one from index 0.
     */
    private List<Device> unbindDevices;
    /**
     * True while the unbound-device binding chain runs, which tells onV4BindDevce to continue or
     * end it.
     */
    private boolean isHasUnBind;
    /**
     * The device currently being connected, bound or configured. Many callbacks read it, so it has
     * to be set before the request they answer.
     */
    private Device mDevice;
    private AppConfig mAppConfig;
    /**
     * Unexpected-disconnect counter: 0 allows one rediscovery, and login success resets it.
     */
    private int count;
    /**
     * True from the raw passcode connection until OnPasscodeResp; while true, every connect event
     * sends the passcode request.
     */
    private boolean is2GetPasscode;
    private List<Device> mDevices;
    /**
     * Discovery decision runnable, created once in startDiscover and removed before each new pass
     * and in onDestroy.
     */
    private Runnable mRunnable;
    /**
     * 60-second retry timer, created when no bound device is online.
     */
    private Timer mTimer;
    private List<XpgEndpoint> onlineBindEndpoints;
    /**
     * Set when the network drops, so mReceiver knows to reconnect once it returns.
     */
    private boolean isNetBreak;
    /**
     * MAC of the device a switch targets; empty means no switch is pending, and success or failure
     * of the switch resets it.
     */
    private String conMac = "";
    private CloudKindListFragment cloudKindListActivityFragment;
    private Bundle listSearchBundle;

}
