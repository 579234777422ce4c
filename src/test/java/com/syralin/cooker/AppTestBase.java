package com.syralin.cooker;

import android.app.Activity;
import android.app.Application;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.landatia.xpgconnect.XPGConnectClient;
import com.landatia.xpgconnect.generated.generatedJNI;
import com.syralin.cooker.commonlib.bean.Device;
import com.syralin.cooker.activity.BaseActivity;
import com.syralin.cooker.activity.MyApplication;
import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.db.AdvertDao;
import com.syralin.cooker.db.CookBookDao;
import com.syralin.cooker.db.DeviceDao;
import com.syralin.cooker.db.MasterDao;
import com.syralin.cooker.stub.CloudServer;
import com.syralin.cooker.utils.DialogUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up for the job tests: the cloud stand-in is running and back at its seed data, the simulated cooker and
 * account table are new, and the app's own process-wide singletons are dropped so that each test starts like a new
 * install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static final List<ActivityController<?>> built = new ArrayList<ActivityController<?>>();

    @Before
    public void resetWorld() throws Exception {
        CloudServer.ensureStarted();
        CloudServer.reset();
        System.clearProperty("cooker.sim.productKey");
        XPGConnectClient.simReset();
        nullStatic(AppConfig.class, "inctance");
        nullStatic(CookBookDao.class, "mCookBookDao");
        nullStatic(DeviceDao.class, "mDeviceDao");
        nullStatic(AdvertDao.class, "mDao");
        nullStatic(MasterDao.class, "mMasterDao");
        nullStatic(MainActivity.class, "mLoadingDialog");
        Global.baseResp = null;
        Global.menuAction = null;
        Global.cookBook = null;
        Global.cookBookService = null;
        Global.unitStr = null;
        Global.cookerStatusF2 = null;
        Global.cookerStatusF3 = null;
        Global.lastCookerStatusF2 = null;
        Global.lastCookerStatusF3 = null;
        Global.setConnId(-1);
        Global.setCurrDeviceType(null);
        nullStatic(DialogUtil.class, "mLoadingDialog");
        staticList(BaseActivity.class, "lists").clear();
        // ButterKnife ignores clicks until the looper runs once after a click; a test may end before that
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // the application stored APP_ID and PRODUCT_KEY through the settings object dropped above
        ((MyApplication) app()).initData();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates an account in the account stand-in and stores it as the signed-in user with a valid token. */
    protected static void signedIn(String phone, String password) {
        XPGConnectClient.xpgc4CreateUserByPhone(AppConfig.getInstance(app()).getAppID(), phone, password, "123456");
        AppConfig config = AppConfig.getInstance(app());
        config.setUserID(phone);
        config.setPassWord(password);
        idle();
    }

    /**
     * A signed-in user whose stored cooker is the simulated one: MainActivity finds it, logs in over LAN and gets its
     * status.
     */
    protected static MainActivity connectedCooker(String phone, String password) throws Exception {
        signedIn(phone, password);
        Device device = new Device();
        device.setUserId(phone);
        device.setMac(XPGConnectClient.SIM_MAC);
        device.setDid(XPGConnectClient.SIM_DID);
        device.setPasscode(XPGConnectClient.SIM_PASSCODE);
        device.setProductKey(generatedJNI.productKey);
        device.setName("智能饭煲1");
        device.setBinded(1);
        device.setLastSelected(true);
        device.save();
        MainActivity main = start(MainActivity.class);
        top(MainActivity.class);
        idleFor(5000);
        waitUntil("the cooker's status", new Callable<Boolean>() {
            public Boolean call() {
                return Global.getConnId() >= 0 && (Global.cookerStatusF2 != null || Global.cookerStatusF3 != null);
            }
        });
        return main;
    }

    /** Robolectric plays the host: its task list names the screen on top, which MainActivity reads. */
    protected static void top(Class<?> screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), screen);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return build(type, null).get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return build(type, intent).get();
    }

    /** Builds and sets up a screen; it is destroyed after the test, so no receiver or listener outlives it. */
    protected static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller;
    }

    @After
    public void destroyScreens() {
        for (int i = built.size() - 1; i >= 0; i--) {
            built.get(i).close();
        }
        built.clear();
    }

    /** The next activity the app started, or fails. */
    protected static Intent nextStarted() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started");
        }
        return intent;
    }

    /** Waits for the app to start the screen named, passing over the other screens it started before. */
    protected static Intent nextStarted(final Class<?> screen) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(screen.getSimpleName(), new Callable<Boolean>() {
            public Boolean call() {
                Intent intent;
                while (found[0] == null && (intent = shadowOf(app()).getNextStartedActivity()) != null) {
                    if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                        found[0] = intent;
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (background HTTP and cooker replies come back to it). */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Advances the app's clock (posted delays and timers on the main looper). */
    protected static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static void nullStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        if (Modifier.isStatic(field.getModifiers())) {
            field.set(null, null);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> staticList(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return (List<Object>) field.get(null);
    }
}
