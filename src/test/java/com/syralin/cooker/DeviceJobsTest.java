/*
 * Walks the cooker-management jobs through the app's real screens, using the simulated XPG client
 * and the local device table. It covers one-touch and by-hand Wi-Fi set-up, reconnecting on a
 * later start, renaming and deleting in the device list, choosing a device type, and the
 * SimpleActivity frame. Answers that arrive later are awaited with waitUntil on Callables that
 * poll toasts, the sign-in token or DeviceDao rows. If an answer never comes, the test fails by
 * timeout rather than on a wrong value. addedCooker and onWifi build the starting states that
 * several tests share.
 */
package com.syralin.cooker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.landatia.xpgconnect.generated.generatedJNI;
import com.syralin.cooker.commonlib.utils.Global;

import com.landatia.xpgconnect.XPGConnectClient;
import com.syralin.cooker.activity.ConnectNetActivity;
import com.syralin.cooker.activity.DeviceTypeActivity;
import com.syralin.cooker.activity.HandSettingActivity;
import com.syralin.cooker.activity.HandSettingFailActivity;
import com.syralin.cooker.activity.SelectDeviceTypeActivity;
import com.syralin.cooker.activity.SettingFailActivity;
import com.syralin.cooker.activity.testActivity;
import com.syralin.cooker.commonlib.bean.Lable;
import com.syralin.cooker.commonlib.device.DeviceType;
import com.syralin.cooker.activity.morefun.MenuDeviceManageActivity;
import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.bean.Device;
import com.syralin.cooker.db.DeviceDao;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The cooker jobs D1-D6, each from its start through the app's own screens. */
public class DeviceJobsTest extends AppTestBase {

    /**
     * Global keeps the current device type in a static field, and D5 shows that the type sets the
     * home grid. Clearing it after each test keeps one test's choice out of the next.
     */
    @After
    public void noCurrentType() {
        Global.setCurrDeviceType(null);
    }

    /** D2: a user with no cooker adds one from 设备管理 "+" by one-touch set-up; MainActivity saves, binds and connects it. */
    @Test
    public void oneTouchSetUpAddsAndConnectsACooker() throws Exception {
        signedIn("13800000001", "secret1");
        top(MainActivity.class);
        ActivityController<MainActivity> main = build(MainActivity.class, null);
        // The menu and device jobs below need the sign-in token, so the test waits for it before
        // touching the menu.
        waitUntil("signed in", signedInToken());

        ListView menu = (ListView) main.get().findViewById(R.id.function_list);
        // Row 3 of the side menu is 设备管理.
        menu.performItemClick(menu.getChildAt(3), 3, 3);
        // Idles 300 ms before reading the started intent, as the other menu taps in these tests
        // do.
        idleFor(300);
        MenuDeviceManageActivity manage = start(MenuDeviceManageActivity.class, nextStarted());
        manage.findViewById(R.id.acttitle1_iv_next).performClick();
        ConnectNetActivity connect = start(ConnectNetActivity.class, nextStarted());
        connect.findViewById(R.id.connectnet_btn_connect_net).performClick();
        // Without Wi-Fi, the next button only shows the toast asking the user to connect first.
        connect.findViewById(R.id.connectnet_btn_next).performClick();
        assertEquals("请先连接网络！", ShadowToast.getTextOfLatestToast());

        // Once a Wi-Fi network is active, the same button sends the network to the cooker, and the
        // simulated client records that network's name.
        onWifi("home-net");
        connect.findViewById(R.id.connectnet_btn_next).performClick();
        idle();
        assertEquals("home-net", XPGConnectClient.simNetwork());
        // The intent that set-up starts is handed to the existing MainActivity through newIntent,
        // as when set-up returns to the home screen.
        main.newIntent(nextStarted());
        waitUntil("connected", toast("已连接到智能饭煲"));
        // Binding finishes after the connect toast, so the test polls the stored row until its
        // binded flag is 1.
        waitUntil("bound", new Callable<Boolean>() {
            public Boolean call() {
                Device device = DeviceDao.getInstance(app()).getDeviceByMac(XPGConnectClient.SIM_MAC);
                return device != null && device.getBinded() == 1;
            }
        });
        Device device = DeviceDao.getInstance(app()).getDeviceByMac(XPGConnectClient.SIM_MAC);
        // The new cooker is saved under the default name 智能饭煲1 with the simulated cooker's
        // passcode.
        assertEquals("智能饭煲1", device.getName());
        assertEquals(XPGConnectClient.SIM_PASSCODE, device.getPasscode());
    }

    /**
     * Polls AppConfig until the sign-in token counts as valid.
     */
    static Callable<Boolean> signedInToken() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return AppConfig.getInstance(app()).isTokenValid(app());
            }
        };
    }

    /**
     * Checks Robolectric's toast log for any toast with exactly this text, shown since the last
     * ShadowToast.reset().
     */
    static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        };
    }

    /** D1: with a cooker added before, a second start finds it, logs in and queries it; offline it shows the hint. */
    @Test
    public void secondStartConnectsByItself() throws Exception {
        // The first MainActivity is taken through its whole lifecycle, so only the stored, bound
        // row carries over to the second start.
        addedCooker().pause().stop().destroy();
        Global.setConnId(-1); // a new process
        // MainActivity.isSelf is cleared along with the connection id, so the second start does
        // not run as a continuation of the first.
        MainActivity.isSelf = false;
        // Clears the toast log so the connected toast awaited below comes from this start, not
        // from addedCooker.
        ShadowToast.reset();
        ActivityController<MainActivity> main = build(MainActivity.class, null);
        idleFor(4000);
        waitUntil("connected again", toast("已连接到智能饭煲"));
        waitUntil("the cooker's status", new Callable<Boolean>() {
            public Boolean call() {
                // A non-null cookerStatusF2 shows that the query after login was answered.
                return Global.cookerStatusF2 != null;
            }
        });

        // The simulated cooker goes offline after it was found, so the app must notice on its own.
        // The next 4 s of looper time give it the chance before polling.
        XPGConnectClient.simSetOnline(false);
        idleFor(4000);
        waitUntil("offline notice", toast("请检查电饭煲是否在线！"));
        idleFor(200);
        // The home screen's offline hint is read after a further 200 ms of idling, because the
        // toast can come first.
        TextView hint = (TextView) main.get().findViewById(R.id.main_tv_offline);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("智能饭煲已离线", hint.getText().toString());
    }

    /** D4: 设备管理 lists the cooker, renames it and deletes (unbinds) it; home then shows the no-device hint. */
    @Test
    public void deviceListRenamesAndDeletesTheCooker() throws Exception {
        ActivityController<MainActivity> main = addedCooker();
        MenuDeviceManageActivity manage = start(MenuDeviceManageActivity.class);
        SwipeMenuListView list = (SwipeMenuListView) manage.findViewById(R.id.device_listview);
        assertEquals("智能饭煲1", ((Device) list.getAdapter().getItem(0)).getName());

        // The toast log is cleared so the connected toast must come from tapping the listed row.
        ShadowToast.reset();
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        idleFor(4000);
        waitUntil("switched", toast("已连接到智能饭煲"));

        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.dlginput_et_name)).setText("厨房");
        rename.findViewById(R.id.dlginput_btn_sure).performClick();
        // The new name is stored as soon as the dialog is confirmed.
        assertEquals("厨房", DeviceDao.getInstance(app()).getDeviceByMac(XPGConnectClient.SIM_MAC).getName());

        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_do).performClick();
        // The unbind answer arrives later, so the test waits until the device table is empty
        // before checking the list.
        waitUntil("deleted", new Callable<Boolean>() {
            public Boolean call() {
                return DeviceDao.getInstance(app()).getAllDeivce().isEmpty();
            }
        });
        assertEquals(0, list.getAdapter().getCount());
        manage.finish();
        // Pausing and resuming the home screen makes it read the devices again. With none left, it
        // shows the offline hint text.
        main.pause().resume();
        idleFor(200);
        TextView hint = (TextView) main.get().findViewById(R.id.main_tv_offline);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals("智能饭煲已离线", hint.getText().toString());
    }

    /** D4: a delete that the service refuses, of a cooker stored but never bound, closes the loading dialog and says why. */
    @Test
    public void deviceListShowsARefusedDelete() throws Exception {
        signedIn("13800000004", "secret4");
        top(MainActivity.class);
        build(MainActivity.class, null);
        waitUntil("signed in", signedInToken());
        // The row has a MAC and did that the simulated cooker does not have and no binded flag
        // set, so the service refuses to delete it.
        Device device = new Device();
        device.setMac("0011223344AA");
        device.setDid("otherDid");
        device.setName("智能饭煲1");
        device.setUserId("13800000004");
        device.save();
        SwipeMenuListView list = (SwipeMenuListView) start(MenuDeviceManageActivity.class).findViewById(R.id.device_listview);
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_do).performClick();
        // The latest dialog just after confirming is the loading dialog of the delete request.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil("refused", toast("设备不存在或未绑定"));
        assertFalse(loading.isShowing());
        // The refused delete leaves the row in the list.
        assertEquals(1, list.getAdapter().getCount());
    }

    /** D3: after a failed one-touch set-up, set-up by hand through the cooker's access point hands the cooker to MainActivity. */
    @Test
    public void setUpByHandHandsTheCookerOn() throws Exception {
        onWifi("home-net");
        start(SettingFailActivity.class).findViewById(R.id.settingfail_btn_handsetting).performClick();
        Intent hand = nextStarted();
        // The phone joins the cooker's access point only after the hand set-up intent exists.
        onWifi("XPG_GAgent_C1D2");
        HandSettingActivity setting = start(HandSettingActivity.class, hand);
        idleFor(1000);
        // The SSID field shows home-net, the network in use before the switch to the access point,
        // not the access point itself.
        assertEquals("home-net", ((EditText) setting.findViewById(R.id.handsetting_et_ssid)).getText().toString());
        ((EditText) setting.findViewById(R.id.handsetting_et_pwd)).setText("wifi-pass");
        setting.findViewById(R.id.handsetting_btn_connect_net).performClick();
        idle();
        assertEquals("home-net", XPGConnectClient.simNetwork());
        // After set-up by hand, the next screen's intent carries the found cooker as its "device"
        // extra.
        Device device = (Device) nextStarted().getSerializableExtra("device");
        assertEquals(XPGConnectClient.SIM_MAC, device.getMac());
        assertEquals("智能饭煲1", device.getName());

        HandSettingFailActivity fail = start(HandSettingFailActivity.class);
        // Retrying after a failed set-up by hand leads back to HandSettingActivity.
        fail.findViewById(R.id.handsettingfail_btn_retry).performClick();
        assertEquals(HandSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** D5: the chosen device type sets the home grid; choosing a model opens set-up for it. */
    @Test
    public void deviceTypeChoiceSetsTheHomeGrid() throws Exception {
        signedIn("13800000003", "secret3");
        top(MainActivity.class);
        MainActivity main = start(MainActivity.class);
        ListView types = (ListView) start(DeviceTypeActivity.class).findViewById(R.id.lv);
        // The position passed is DeviceType.F8's ordinal, so the list is taken to follow the
        // enum's order.
        types.performItemClick(null, DeviceType.F8.ordinal(), 0);
        // Switching to the cloud tab and back to home makes the home grid build again for the type
        // just chosen.
        main.findViewById(R.id.tv_cloud).performClick();
        main.findViewById(R.id.tv_shouye).performClick();
        idle();
        Adapter grid = ((GridView) main.findViewById(R.id.commonFun)).getAdapter();
        assertEquals("柴火饭", ((Lable) grid.getItem(0)).getName());
        assertEquals(8, grid.getCount());

        ListView models = (ListView) start(SelectDeviceTypeActivity.class).findViewById(R.id.selectdevicetype_lv);
        models.performItemClick(null, 0, 0);
        Intent connect = nextStarted();
        assertEquals(ConnectNetActivity.class.getName(), connect.getComponent().getClassName());
        // The chosen model travels to ConnectNetActivity as the "DeviceMode" extra, equal to the
        // list's first item.
        assertEquals(models.getAdapter().getItem(0), connect.getSerializableExtra("DeviceMode"));
    }

    /** D6: SimpleActivity's frame, as testActivity shows it: title bar, buttons and its own centre view. */
    @Test
    public void simpleFrameShowsTheCentreView() {
        testActivity screen = start(testActivity.class);
        ViewGroup centre = (ViewGroup) screen.findViewById(R.id.simple_layout_center_layout);
        // The test activity's own view is placed two levels below the frame's centre layout.
        assertSame(centre, screen.findViewById(R.id.iv).getParent().getParent());
        screen.setTopTitle("标题");
        screen.initLeftBtn("返回", null);
        assertEquals("标题", ((TextView) screen.findViewById(R.id.simple_layout_top_title)).getText().toString());
        assertEquals("返回", ((Button) screen.findViewById(R.id.simple_layout_top_btn_left)).getText().toString());
    }

    /** A signed-in user's MainActivity, handed a new cooker as set-up does, has saved, bound and connected it. */
    private ActivityController<MainActivity> addedCooker() throws Exception {
        signedIn("13800000002", "secret2");
        top(MainActivity.class);
        ActivityController<MainActivity> main = build(MainActivity.class, null);
        waitUntil("signed in", signedInToken());
        Device device = new Device();
        device.setMac(XPGConnectClient.SIM_MAC);
        device.setDid(XPGConnectClient.SIM_DID);
        device.setIp(XPGConnectClient.SIM_IP);
        device.setName("智能饭煲1");
        // The product key comes from generatedJNI, so the simulated cooker accepts the device.
        device.setProductKey(generatedJNI.productKey);
        device.setUserId("13800000002");
        // MainActivity is handed the device the same way set-up hands it on, through newIntent
        // with a "device" extra.
        main.newIntent(new Intent(app(), MainActivity.class).putExtra("device", device));
        waitUntil("bound", new Callable<Boolean>() {
            public Boolean call() {
                Device stored = DeviceDao.getInstance(app()).getDeviceByMac(XPGConnectClient.SIM_MAC);
                return stored != null && stored.getBinded() == 1;
            }
        });
        // Returns the controller rather than the activity, so callers can still pause, resume or
        // destroy the home screen.
        return main;
    }

    /** The phone is on the Wi-Fi network named. */
    static void onWifi(String ssid) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connectivity shadow reports an active, connected Wi-Fi network, and the Wi-Fi shadow
        // supplies its SSID. The app reads these from two different services, so both are set.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }
}
