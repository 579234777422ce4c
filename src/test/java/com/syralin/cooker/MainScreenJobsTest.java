/*
 * Checks the home screen and the screens reached from it: the side-menu rows and the screen each
 * opens, the tabs, double-back exit, cloud adverts, the stored mode order and its drag editor, the
 * about screen's update check, and two custom views. main() signs in and builds MainActivity
 * through a controller kept in a field, so a test can later pause and resume it to make it reload.
 * It also clears the started-activity log, so nextStarted() sees only intents from the test's own
 * taps. Answers that arrive later from the stub CloudServer are awaited with waitUntil.
 */
package com.syralin.cooker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.landatia.xpgconnect.XPGConnectClient;
import com.syralin.cooker.activity.AdvertActivity;
import com.syralin.cooker.activity.AdvertListActivity;
import com.syralin.cooker.activity.CreateMenuActivity;
import com.syralin.cooker.activity.morefun.MenuAboutActivity;
import com.syralin.cooker.activity.morefun.MenuBrandInfoActivity;
import com.syralin.cooker.activity.morefun.MenuDeviceManageActivity;
import com.syralin.cooker.activity.morefun.MenuHelpActivity;
import com.syralin.cooker.activity.morefun.MenuShouhouActivity;
import com.syralin.cooker.activity.morefun.MenuUserManagerActivity;
import com.syralin.cooker.activity.morefun.SortActivity;
import com.syralin.cooker.commonlib.bean.Advert;
import com.syralin.cooker.commonlib.bean.Device;
import com.syralin.cooker.commonlib.bean.Lable;
import com.syralin.cooker.db.AdvertDao;
import com.syralin.cooker.db.DeviceDao;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.fragment.CloudFragment;
import com.syralin.cooker.fragment.IndexFragment;
import com.syralin.cooker.fragment.MyMenuFragment;
import com.syralin.cooker.stub.CloudServer;
import com.syralin.cooker.utils.SPUtils;
import com.syralin.cooker.view.MyImageView;
import com.syralin.cooker.view.MyViewPager;
import com.syralin.cooker.view.SlideMenu;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenJobsTest extends AppTestBase {

    /**
     * MENU and SCREENS are parallel by index: row i's label and the activity it starts.
     * openFromMenu turns a label into that index, so both arrays must follow the list adapter's
     * order.
     */
    private static final String[] MENU = {"活动专区", "编辑主页", "用户管理", "设备管理", "品牌介绍", "使用帮助", "售后服务", "关于"};
    private static final Class<?>[] SCREENS = {AdvertListActivity.class, SortActivity.class, MenuUserManagerActivity.class,
            MenuDeviceManageActivity.class, MenuBrandInfoActivity.class, MenuHelpActivity.class, MenuShouhouActivity.class,
            MenuAboutActivity.class};

    private ActivityController<MainActivity> controller;

    private MainActivity main() {
        signedIn("13800000001", "secret1");
        controller = build(MainActivity.class, null);
        MainActivity main = controller.get();
        idle();
        // Drops the intents started during start-up, so the first nextStarted() in a test belongs
        // to its own tap.
        shadowOf(app()).clearNextStartedActivities();
        return main;
    }

    /** Opens the side menu from the home title bar, taps the row and returns the screen it starts. */
    private static Intent openFromMenu(MainActivity main, String row) {
        main.findViewById(R.id.acttitle1_iv_back).performClick();
        // The row's index in MENU is used as its list position.
        shadowOf((ListView) main.findViewById(R.id.function_list)).performItemClick(Arrays.asList(MENU).indexOf(row));
        idleFor(300);
        return nextStarted();
    }

    private static List<String> homeGrid(MainActivity main) {
        GridView grid = (GridView) main.findViewById(R.id.commonFun);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((Lable) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void tabsSideMenuAndBackTwice() {
        MainActivity main = main();
        SlideMenu menu = (SlideMenu) main.findViewById(R.id.main_slidemenu);
        // The title bar's back icon opens the slide menu instead of leaving the screen.
        main.findViewById(R.id.acttitle1_iv_back).performClick();
        assertTrue(menu.isOpen());
        ListView list = (ListView) main.findViewById(R.id.function_list);
        for (int i = 0; i < MENU.length; i++) {
            assertEquals(MENU[i], list.getAdapter().getItem(i));
            shadowOf(list).performItemClick(i);
            idleFor(300);
            assertEquals(SCREENS[i].getName(), nextStarted().getComponent().getClassName());
        }
        main.findViewById(R.id.tv_cloud).performClick();
        idle();
        assertTrue(visible(main, CloudFragment.class));
        main.findViewById(R.id.tv_local).performClick();
        idle();
        assertTrue(visible(main, MyMenuFragment.class));
        main.findViewById(R.id.tv_shouye).performClick();
        idle();
        assertTrue(visible(main, IndexFragment.class));
        main.findViewById(R.id.tv_create).performClick();
        Intent create = nextStarted();
        assertEquals(CreateMenuActivity.class.getName(), create.getComponent().getClassName());
        // The create tab opens CreateMenuActivity with mode 1, and 0 is the default if the extra
        // were missing.
        assertEquals(1, create.getIntExtra("mode", 0));

        // The first back press only warns with a toast. A second press finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出应用！", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static boolean visible(Activity main, Class<?> type) {
        for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
            // A fragment counts only if it is also visible, since the other tabs' fragments can
            // stay in the manager while hidden.
            if (type.isInstance(f) && f.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void homeShowsCloudAdvertsTheStoredOrderAndTheNoDeviceHint() throws Exception {
        // The order is stored as "-"-separated names under the current device mode's name.
        // "煲汤-超快煮-煮粥" therefore gives the grid [煲汤, 超快煮, 煮粥].
        SPUtils.put(app(), DeviceManager.getInstance().getCurrDeviceMode().getName(), "煲汤-超快煮-煮粥");
        final MainActivity main = main();
        assertEquals(Arrays.asList("煲汤", "超快煮", "煮粥"), homeGrid(main));
        idleFor(200);
        TextView hint = (TextView) main.findViewById(R.id.main_tv_offline);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // With no cooker stored, the hint shows the device_offline string.
        assertEquals(main.getString(R.string.device_offline), hint.getText().toString());
        final ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        waitUntil("adverts", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for pages that are actually laid out as children, not only for a non-zero
                // adapter count, because the first child's image is tapped next.
                return pager.getAdapter().getCount() > 0 && pager.getChildCount() > 0;
            }
        });
        assertEquals(2, AdvertDao.getInstance().getAllAdverts().size());
        // One indicator dot is added for each stored advert.
        assertEquals(2, ((android.widget.LinearLayout) main.findViewById(R.id.llyt_pointcontainer)).getChildCount());
        View page = pager.getChildAt(0).findViewById(R.id.iv);
        page.performClick();
        Intent intent = nextStarted();
        assertEquals(AdvertActivity.class.getName(), intent.getComponent().getClassName());
        AdvertActivity advert = start(AdvertActivity.class, intent);
        String title = ((TextView) advert.findViewById(R.id.acttitle1_tv_title)).getText().toString();
        // Either advert title is accepted for the first page.
        assertTrue(title.equals("新品智能饭煲上市") || title.equals("云菜谱每周推荐"));
    }

    @Test
    public void dragInSortActivityReordersTheHomeGrid() {
        MainActivity main = main();
        List<String> before = homeGrid(main);
        Intent intent = openFromMenu(main, "编辑主页");
        SortActivity sort = start(SortActivity.class, intent);
        ListView lv = (ListView) sort.findViewById(R.id.sort_lv);
        // The list is measured and laid out at a fixed 480x800 so its rows exist and have
        // positions for the touch events.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 800);
        View row0 = lv.getChildAt(0);
        View row2 = lv.getChildAt(2);
        // The touch x lies inside the drag handle of the row, so the list starts a drag rather
        // than a click.
        float x = row0.findViewById(R.id.drag_list_item_image).getLeft() + 10;
        touch(lv, MotionEvent.ACTION_DOWN, x, row0.getTop() + 10);
        touch(lv, MotionEvent.ACTION_MOVE, x, row2.getTop() + 10);
        touch(lv, MotionEvent.ACTION_UP, x, row2.getTop() + 10);
        sort.onBackPressed();
        assertTrue(sort.isFinishing());
        controller.pause().resume();
        idle();
        List<String> expected = new ArrayList<String>(before);
        // Moving row 0 onto row 2 is expected to remove the first name and insert it at index 2.
        // For example [a, b, c, d] becomes [b, c, a, d].
        expected.add(2, expected.remove(0));
        assertEquals(expected, homeGrid(main));
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(ev);
        // The event is recycled after dispatch because MotionEvent.obtain takes it from a shared
        // pool.
        ev.recycle();
    }

    /** The image view sizes itself from its picture, also when the picture is set before its first measure. */
    @Test
    public void anImageSetBeforeTheFirstMeasureShows() {
        MyImageView image = new MyImageView(app(), null);
        ShapeDrawable picture = new ShapeDrawable();
        picture.setIntrinsicWidth(200);
        picture.setIntrinsicHeight(100);
        image.setImageDrawable(picture);
        image.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        // A 200x100 picture inside at-most 480x800 limits is measured at its own size.
        assertEquals(200, image.getMeasuredWidth());
        assertEquals(100, image.getMeasuredHeight());
    }

    /** On its first page the pager hands a rightward drag to the outer container, also when a child took the down. */
    @Test
    public void aRightwardDragOnTheFirstPageGoesOutAfterAChildTookTheDown() {
        final List<MotionEvent> outer = new ArrayList<MotionEvent>();
        // The outer container takes every event it gets and records it, so the count shows how
        // many the pager passed outward.
        FrameLayout container = new FrameLayout(app()) {
            @Override
            public boolean onTouchEvent(MotionEvent e) {
                outer.add(e);
                return true;
            }
        };
        FrameLayout middle = new FrameLayout(app());
        FrameLayout inner = new FrameLayout(app());
        MyViewPager pager = new MyViewPager(app(), null);
        container.addView(middle);
        middle.addView(inner);
        inner.addView(pager);
        // an earlier drag that the pager took from its down on
        pager.onTouchEvent(event(MotionEvent.ACTION_DOWN, 300));
        pager.onTouchEvent(event(MotionEvent.ACTION_UP, 300));
        // this drag's down went to a child; the pager takes the drag over while it moves right
        pager.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 50));
        // A move 50 px to the right returns false, and exactly one event has reached the outer
        // container.
        assertFalse(pager.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100)));
        assertEquals(1, outer.size());
    }

    private static MotionEvent event(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // All events share y 100, so only the horizontal movement differs.
        return MotionEvent.obtain(now, now, action, x, 100, 0);
    }

    @Test
    public void sideMenuScreensAdvertListBrandHelpAndDial() throws Exception {
        MainActivity main = main();
        final AdvertListActivity list = start(AdvertListActivity.class, openFromMenu(main, "活动专区"));
        final ListView lv = (ListView) list.findViewById(R.id.advertlist_lv);
        waitUntil("advert list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The stub serves three adverts, and the test waits until the list adapter holds
                // all of them.
                return lv.getAdapter().getCount() == 3;
            }
        });
        shadowOf(lv).performItemClick(2);
        Intent advert = nextStarted();
        assertEquals(AdvertActivity.class.getName(), advert.getComponent().getClassName());
        // The third row opens AdvertActivity with that row's Advert in the "advert" extra.
        assertEquals("晒菜谱赢好礼", ((Advert) advert.getSerializableExtra("advert")).getAname());

        start(MenuBrandInfoActivity.class, openFromMenu(main, "品牌介绍"));
        start(MenuHelpActivity.class, openFromMenu(main, "使用帮助"));
        MenuShouhouActivity shouhou = start(MenuShouhouActivity.class, openFromMenu(main, "售后服务"));
        // The phone row starts a dial intent, not a call, so no call permission is involved.
        shouhou.findViewById(R.id.tele_rlt).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void aboutShowsMacVersionAndChecksForUpdates() throws Exception {
        MainActivity main = main();
        Device dev = new Device();
        dev.setUserId("13800000001");
        dev.setMac(XPGConnectClient.SIM_MAC);
        dev.setLastSelected(true);
        // A device marked last selected is what the about screen shows the MAC of.
        DeviceDao.getInstance(app()).saveDevice(dev);
        MenuAboutActivity about = start(MenuAboutActivity.class, openFromMenu(main, "关于"));
        assertEquals(XPGConnectClient.SIM_MAC, ((TextView) about.findViewById(R.id.mac_tv)).getText().toString());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version_tv)).getText().toString());

        // A newer version on the stub server leads to the download question. Its positive button
        // opens the download address in a view intent.
        CloudServer.setLatestVersionCode(2);
        AlertDialog found = checkUpdate(about);
        assertEquals("发现新版本, 是否下载?", shadowOf(found).getTitle().toString());
        found.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent browser = nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://update.example/app/cooker.apk", browser.getDataString());

        // An equal version code gives the up-to-date message.
        CloudServer.setLatestVersionCode(1);
        AlertDialog latest = checkUpdate(about);
        assertEquals("你的版本已经是最新，无需更新！", shadowOf(latest).getMessage().toString());

        // With the stub server stopped, the check fails and the failure message is shown.
        CloudServer.stop();
        assertEquals("检查更新失败, 请稍后重试", shadowOf(checkUpdate(about)).getMessage().toString());

        // back before the answer: the closed screen shows no dialog
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        about.findViewById(R.id.update_btn).performClick();
        about.onBackPressed();
        final boolean[] answered = new boolean[1];
        // SERIAL_EXECUTOR runs tasks one at a time in order, so once this marker has run, every
        // task queued on it before the marker has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            public void run() {
                answered[0] = true;
            }
        });
        waitUntil("update answer", new Callable<Boolean>() {
            public Boolean call() {
                return answered[0];
            }
        });
        // Idling lets any result posted to the main looper run before checking that no new dialog
        // appeared.
        idle();
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    private static AlertDialog checkUpdate(MenuAboutActivity about) throws Exception {
        // Any dialog still open from an earlier check is remembered, so the wait ends only when
        // this tap's dialog replaces it.
        final android.app.Dialog old = ShadowDialog.getLatestDialog();
        about.findViewById(R.id.update_btn).performClick();
        waitUntil("update answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != old;
            }
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
