/*
 * Drives the cooking screens end to end against the simulated cooker. Each test first reaches a
 * connected MainActivity, opens a mode's set-up screen, sets its pickers and switches, and starts
 * cooking. It then checks two things: the command name and values that XPGConnectClient recorded
 * last, and the text the cooking screen shows. Time moves only through simAdvanceMinutes followed
 * by idle(), so progress text is read after the main looper has run the resulting update. The
 * helpers share one shape: act on a view, idle, then read the next started intent or a TextView.
 */
package com.syralin.cooker;

import android.app.Activity;

import android.app.Dialog;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.landatia.xpgconnect.XPGConnectClient;
import com.syralin.cooker.activity.CookingActivity;
import com.syralin.cooker.activity.ModeSpecActivity;

import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.Lable;
import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.stub.CloudServer;
import com.syralin.cooker.utils.RequestManager;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1-C3: start a mode on a connected cooker, follow its progress, stop it and toggle keep-warm. */
public class CookingJobsTest extends AppTestBase {
    /**
     * Passed to connected(), which sets it as the cooker.sim.productKey system property and resets
     * the simulated client before signing in.
     */
    private static final String F8_KEY = "F8_PRODUCT_KEY_PLACEHOLDER";

    @Test
    public void startModeWithTemperatureOnF2() throws Exception {
        // A null key leaves the property and the simulated client as they are.
        MainActivity main = connected(null);
        ModeSpecActivity spec = pick(main, "酸奶");
        choose(spec, R.id.cook_mnumPicker_temp, 7);
        CookingActivity cooking = startCooking(spec);
        // Both values come from the simulated client's last send, which at this point is the start
        // request made inside startCooking.
        assertEquals("SendF2UnCustomSendReq", XPGConnectClient.simLastCommand());
        assertArrayEquals(new int[]{10, 0, 0, 0xA5, 8, 0, 0, 0, 42, 1}, XPGConnectClient.simLastValues());
        assertEquals("08:00", text(cooking, R.id.cooking_tv_remainingCookTime));
        assertEquals("42℃", text(cooking, R.id.cooking_tv_SettingTemp));

        // The cooking screen is closed while the job keeps running, so the next mode tap meets a
        // busy cooker.
        cooking.finish();
        top(MainActivity.class);
        tapMode(main, "煲汤");
        // A busy cooker turns the mode tap into a prompt naming the running mode instead of
        // opening the new mode's set-up screen.
        assertEquals("智能饭煲正在进行酸奶，是否停止当前工作？", text(ShadowDialog.getLatestDialog(), R.id.show_tv));
        // Confirming sends the on/off request first, and only then is the new mode's screen
        // started with its name in the ModeName extra.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_do);
        assertEquals("SendCookerOnOffReq", XPGConnectClient.simLastCommand());
        assertEquals("煲汤", nextStarted().getStringExtra("ModeName"));
    }

    @Test
    public void followReservedModeOnF3() throws Exception {
        MainActivity main = connected(F8_KEY);
        ModeSpecActivity spec = pick(main, "煮粥");
        click(spec, R.id.modespec_baowen_switch);
        click(spec, R.id.modespec_yuyue_switch);
        choose(spec, R.id.yuyue_mnumPicker_hour, 1);
        choose(spec, R.id.yuyue_mnumPicker_minte, 0);
        // One hour with zero minutes is refused with a toast naming the 1 h 30 min cooking time,
        // and the pickers stay open so the hour can be changed and confirmed again.
        click(spec, R.id.yuyue_numberpicker_ok);
        assertEquals("预约时间不能小于烹饪时间1小时30分钟，请注意", ShadowToast.getTextOfLatestToast());
        // The minute picker keeps index 0, so only the hour changes to 3 before the second
        // confirm.
        choose(spec, R.id.yuyue_mnumPicker_hour, 3);
        click(spec, R.id.yuyue_numberpicker_ok);
        assertEquals("03小时00分后开始烹饪", text(spec, R.id.modespec_order_time));
        CookingActivity cooking = startCooking(spec);
        assertArrayEquals(new int[]{5, 0, 0, 0, 90, 180, 0, 1}, XPGConnectClient.simLastValues());
        assertEquals("预约中", text(cooking, R.id.cooking_tv_remainingCookTime_hint));
        assertEquals("03:00", text(cooking, R.id.cooking_tv_remainingCookTime));
        cooking.finish();
        top(MainActivity.class);
        // With a job running, the title bar's next icon opens the cooking screen again instead of
        // starting a new job.
        click(main, R.id.acttitle1_iv_next);
        cooking = start(CookingActivity.class, nextStarted());
        top(CookingActivity.class);
        assertEquals("预约中", text(cooking, R.id.cooking_tv_remainingCookTime_hint));
        // The reservation counts to the end of cooking. After 100 of its 180 minutes, 80 remain,
        // shown as 01:20. The 90-minute waiting part is also over, so the hint switches from
        // reserving to time left.
        XPGConnectClient.simAdvanceMinutes(100);
        idle();
        assertEquals("完成还需要", text(cooking, R.id.cooking_tv_remainingCookTime_hint));
        assertEquals("01:20", text(cooking, R.id.cooking_tv_remainingCookTime));
        // The remaining 80 minutes run out exactly, so the screen shows the finished text and the
        // stop button reads as done.
        XPGConnectClient.simAdvanceMinutes(80);
        idle();
        assertEquals("已完成", text(cooking, R.id.cooking_tv_remainingCookTime));
        assertEquals("完成", text(cooking, R.id.cooking_btn_stop));
    }

    @Test
    public void keepWarmAndStopOnF2() throws Exception {
        MainActivity main = connected(null);
        tapMode(main, "煲汤");
        top(ModeSpecActivity.class);
        // left and resumed before the start, the set-up screen still opens one cooking screen
        CookingActivity cooking = startCooking(build(ModeSpecActivity.class, nextStarted()).pause().resume().get());
        // startCooking already took the cooking intent, so a null here means the pause and resume
        // did not start a second cooking screen.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(0x5A, XPGConnectClient.simLastValues()[3]);
        assertEquals("开", text(cooking, R.id.cooking_tv_keepWarm_switch));
        // The label flips on each tap, and the first tap sends the warm-open request.
        click(cooking, R.id.cooking_tv_keepWarm_switch);
        assertEquals("SendCookerWarmOpenReq", XPGConnectClient.simLastCommand());
        assertEquals("关", text(cooking, R.id.cooking_tv_keepWarm_switch));
        click(cooking, R.id.cooking_tv_keepWarm_switch);
        assertEquals("开", text(cooking, R.id.cooking_tv_keepWarm_switch));
        // After 125 simulated minutes the job is in its keep-warm phase, and the counter shows
        // 00:05 there.
        XPGConnectClient.simAdvanceMinutes(125);
        idle();
        assertEquals("保温中", text(cooking, R.id.cooking_tv_remainingCookTime_hint));
        assertEquals("00:05", text(cooking, R.id.cooking_tv_remainingCookTime));

        // Stopping asks for confirmation first, and only the confirm button sends the stop.
        click(cooking, R.id.cooking_btn_stop);
        assertEquals("确定要停止吗?", text(ShadowDialog.getLatestDialog(), R.id.show_tv));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bt_do);
        // The stop is sent as a single value, and the screen then finishes.
        assertArrayEquals(new int[]{0}, XPGConnectClient.simLastValues());
        assertTrue(cooking.isFinishing());
    }

    @Test
    public void recipeScreenBeforeItsStepsOrWithoutItsRecipe() throws Exception {
        connected(null);
        // opened with its recipe before the cooker reports a step
        Global.menuAction = "yun";
        // The recipe JSON comes from the stub cloud server and is parsed into the CookBook that
        // the intent carries as "menu".
        CookBook book = new Gson().fromJson(CloudServer.recipe(2), CookBook.class);
        ActivityController<CookingActivity> early = build(CookingActivity.class, new Intent().putExtra("menu", book));
        idleFor(1000);
        // Two lines are already added from the passed recipe, although the cooker has not reported
        // a step.
        assertEquals(2, ((ViewGroup) early.get().findViewById(R.id.cooking_llt_addLine)).getChildCount());
        // The first screen is closed before the second is started, so only one cooking screen
        // takes the broadcasts that follow.
        early.close();

        // opened with no recipe, passed or fetched, while a cloud recipe that another phone started runs
        CookingActivity cooking = start(CookingActivity.class, new Intent());
        top(CookingActivity.class);
        // The request is sent directly, as another phone would send it. The running job's name
        // then reaches this screen's title without any recipe being passed or fetched.
        RequestManager.ins(app()).sendF2PredefinedFunctionWithCustomParameters(cooking, "云菜谱", (short) 0, (short) 0,
                true, (short) 0, (short) 0, (short) 0, (short) 0, (short) 0, (short) 1);
        idleFor(1000);
        assertEquals("云菜谱", text(cooking, R.id.acttitle1_tv_title));
        // an update while no action is known, as after a stop
        Global.menuAction = null;
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent("cookingUpdate"));
        idle();
        assertEquals("完成还需要", text(cooking, R.id.cooking_tv_remainingCookTime_hint));
    }

    /** Signs in a user with a stored cooker row; MainActivity finds the simulated cooker and logs in over LAN. */
    private MainActivity connected(String productKey) throws Exception {
        // The property is set before simReset, so the client is reset with the new key already in
        // place.
        if (productKey != null) {
            System.setProperty("cooker.sim.productKey", productKey);
            XPGConnectClient.simReset();
        }
        return connectedCooker("13800000011", "secret11");
    }

    /** Taps the mode on the home grid; an idle cooker opens its ModeSpecActivity. */
    private ModeSpecActivity pick(MainActivity main, String mode) {
        tapMode(main, mode);
        top(ModeSpecActivity.class);
        // top() is called first so that the tapped screen's intent is the one taken by
        // nextStarted().
        return start(ModeSpecActivity.class, nextStarted());
    }

    private static void tapMode(MainActivity main, String mode) {
        GridView grid = (GridView) main.findViewById(R.id.commonFun);
        // Every grid entry whose name equals mode is clicked with a null view. A name with no
        // match clicks nothing, and duplicate names are each clicked.
        for (int n = 0; n < grid.getAdapter().getCount(); n++) {
            if (((Lable) grid.getAdapter().getItem(n)).getName().equals(mode)) grid.performItemClick(null, n, n);
        }
        // Lets the work posted by the click run, so a started intent or dialog exists when the
        // caller looks.
        idle();
    }

    /** A tap; ButterKnife's click guard is released on the next idle of the main looper. */
    private static void click(Object screen, int id) {
        (screen instanceof Activity ? ((Activity) screen).findViewById(id)
                : ((View) screen).findViewById(id)).performClick();
        idle();
    }

    /** The user turns the picker to the entry at index. */
    private static void choose(Activity screen, int id, int index) {
        // The old value is read before setValue, so the listener gets the same old and new pair
        // that a user's turn would report.
        NumberPicker picker = (NumberPicker) screen.findViewById(id);
        int old = picker.getValue();
        picker.setValue(index);
        ((ShadowNumberPicker) Shadow.extract(picker)).getOnValueChangeListener().onValueChange(picker, old, index);
    }

    private CookingActivity startCooking(ModeSpecActivity spec) throws Exception {
        click(spec, R.id.modespec_startcook_btn);
        Intent next = nextStarted();
        // Fails here if the start tap opened any other screen, such as a prompt, before the
        // cooking screen is started.
        assertEquals(CookingActivity.class.getName(), next.getComponent().getClassName());
        top(CookingActivity.class);
        return start(CookingActivity.class, next);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
