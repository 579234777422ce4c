/*
 * Checks how RequestManager encodes a recipe's steps into the custom-curve command for F2 and F3
 * cookers. Values are read back from the simulated connection's last send. Before each test a
 * simulated connection is opened and ID 1 is made current; @After sets it back to -1. step() turns
 * the condition flag on only when a condition is given, and sent() slices the sent values by
 * index.
 */
package com.syralin.cooker.utils;

import android.app.Activity;

import com.landatia.xpgconnect.XPGConnectClient;
import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.commonlib.bean.CookStep;
import com.syralin.cooker.commonlib.utils.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The recipe curve as sent to the cooker (R6): F2 and F3 encodings, up to nine steps. */
public class RequestManagerCurveStepsTest extends AppTestBase {

    private Activity screen;

    @Before
    public void openConnection() {
        // Opens a simulated connection and makes connection 1 the current one for the commands.
        XPGConnectClient.xpgcConnect2Async(XPGConnectClient.SIM_IP, 12416, 0, 0, null, null, null, 3);
        Global.setConnId(1);
        screen = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void dropConnection() {
        Global.setConnId(-1);
    }

    private static CookStep step(int hour, int minute, int temperature, String when, String then, boolean notify) {
        CookStep step = new CookStep();
        step.setHour(hour);
        step.setMinute(minute);
        step.setTemperature(temperature);
        step.setConditionStatus(when != null);
        step.setConditionWhen(when);
        step.setConditionExecute(then);
        step.setNotifyStatus(notify);
        return step;
    }

    /**
     * The range is half-open, so sent(5, 25) covers indexes 5 to 24.
     */
    private static int[] sent(int from, int to) {
        return Arrays.copyOfRange(XPGConnectClient.simLastValues(), from, to);
    }

    @Test
    public void f2GetsHourMinuteTemperatureAndTheTwoConditionColumns() {
        RequestManager.ins(app()).F2CustomMenuDown(screen, Arrays.asList(
                step(1, 30, 100, "水沸腾", "保温", false), step(0, 10, 80, "达到温度", "下一步", true),
                step(0, 5, 90, "水蒸干", "下一步", false)));
        assertEquals("SendF2CustomCookerDownReq", XPGConnectClient.simLastCommand());
        // F2 uses five values per step from index 5: hour, minute, temperature, then two condition
        // columns. The three steps fill 15 of the 20 slots, and the fourth group stays all zero.
        assertArrayEquals(new int[] {1, 30, 100, 1, 0, 0, 10, 80, 0, 2, 0, 5, 90, 32, 0, 0, 0, 0, 0, 0}, sent(5, 25));
    }

    @Test
    public void f3GetsMinutesBottomHeatAndConditionBits() {
        RequestManager.ins(app()).F3CustomMenuDown(screen, Arrays.asList(
                step(1, 30, 100, "水沸腾", "保温", true), step(0, 10, 80, "达到温度", "下一步", false)), true, true, true);
        assertEquals("SendF3CustomCookerDownReq", XPGConnectClient.simLastCommand());
        // F3 uses five values per step: minutes, temperature, 0xff, condition bits and -1. The
        // hour and 30 minutes become 90, and the third group is zeros.
        assertArrayEquals(new int[] {90, 100, 0xff, 0x41, -1, 10, 80, 0xff, 0x20, -1, 0, 0, 0, 0, 0}, sent(5, 20));
        // Index 50 carries 0x07, with all three trailing flags passed as true.
        assertEquals(0x07, XPGConnectClient.simLastValues()[50]);
    }
}
