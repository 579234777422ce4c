/*
 * Checks RequestManager's outgoing commands and mode names, and ReportedDataParsing's JSON of F3
 * status reports, against a simulated LAN cooker. Before each test a cooker is logged in, its
 * connection ID is made current and both cached reports are cleared. An Activity is then started
 * for the command dialogs. Each command's values are read back from the simulator's last send. No
 * reply ever closes a command's loading dialog, so @After dismisses it.
 */
package com.syralin.cooker.utils;

import android.app.Activity;

import com.landatia.xpgconnect.XPGConnectClient;
import com.landatia.xpgconnect.generated.F3CookerStatusResp_t;
import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.commonlib.device.DeviceType;
import com.syralin.cooker.commonlib.utils.Global;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** RequestManager's mode codes and command values for the F2 and F3 protocols, and ReportedDataParsing's reading of F3 reports. */
public class CookerCommandRulesTest extends AppTestBase {
    private Activity screen;
    private RequestManager requests;

    @Before
    public void loggedInCooker() {
        // Logs in over the LAN so the simulator has a connection; its first ID becomes the one
        // commands go out on.
        XPGConnectClient.xpgcLogin2Lan(XPGConnectClient.SIM_IP, XPGConnectClient.SIM_PASSCODE);
        Global.setConnId(XPGConnectClient.simLoggedIn().get(0));
        // Both reports are cleared so one test's report cannot steer another test's toggle or mode
        // name.
        Global.cookerStatusF2 = null;
        Global.cookerStatusF3 = null;
        screen = start(Activity.class);
        requests = RequestManager.ins(app());
    }

    /** No reply is taken here, so the command's loading dialog is still up. */
    @After
    public void closeLoadingDialog() {
        DialogUtil.dismissDialog();
    }

    @Test
    public void startCommandsCarryModeCodeAndValues() {
        // For F2 keep-warm, the name is sent as 0x5A in the fourth slot, followed by hour 1 and
        // minute 30. The final argument, 1, goes out as 3.
        requests.sendF2PredefinedFunctionWithCustomParameters(screen, "保温", (short) 0, (short) 0, true,
                (short) 1, (short) 30, (short) 0, (short) 0, (short) 0, (short) 1);
        assertArrayEquals(new int[]{0, 0, 0, 0x5A, 1, 30, 0, 0, 0, 3}, XPGConnectClient.simLastValues());
        // For F3 the mode code 25 leads. The values after it are not the raw arguments, as the
        // expected array shows.
        requests.sendF3PredefinedFunctionWithCustomParameters(screen, "柴火饭", (short) 0, (short) 3, true,
                (short) 1, (short) 10, (short) 2, (short) 10, (short) 0, (short) 1);
        assertArrayEquals(new int[]{25, 0, 3, 1, 70, 130, 0, 1}, XPGConnectClient.simLastValues());
    }

    @Test
    public void keepWarmToggleAndStopFollowTheReport() {
        // Bits 0x10 make the toggle send 0xA5 and bits 0x21 make it send 0x5A. The value sent
        // follows the report's bits, not the previous toggle.
        Global.cookerStatusF3 = status(7, 1, 0x10);
        requests.toggleKeepWarm(screen);
        assertEquals("SendCookerWarmOpenReq", XPGConnectClient.simLastCommand());
        assertArrayEquals(new int[]{0xA5}, XPGConnectClient.simLastValues());
        Global.cookerStatusF3 = status(7, 1, 0x21);
        requests.toggleKeepWarm(screen);
        assertArrayEquals(new int[]{0x5A}, XPGConnectClient.simLastValues());
        // stopWork sends the on/off command with a single 0.
        requests.stopWork(screen);
        assertEquals("SendCookerOnOffReq", XPGConnectClient.simLastCommand());
        assertArrayEquals(new int[]{0}, XPGConnectClient.simLastValues());
    }

    @Test
    public void codesNameTheModeOfTheCurrentDevice() {
        // Code 25 names 柴火饭 on F8 but 标准煮 on Fc30, so the name table depends on the current device
        // type.
        Global.setCurrDeviceType(DeviceType.F8);
        assertEquals("柴火饭", requests.getModeNameByCode((short) 25));
        Global.setCurrDeviceType(DeviceType.Fc30);
        assertEquals("标准煮", requests.getModeNameByCode((short) 25));
        assertEquals("保温", requests.getModeNameByCode((short) 26));
        assertEquals("鲜味蒸", requests.getModeNameByCode((short) 24));
        // The current mode name is read from the cached F3 report: work status 2 gives the mode's
        // name, while work status 0 gives an empty string.
        Global.cookerStatusF3 = status(24, 2, 0);
        assertEquals("鲜味蒸", requests.getCurModeName());
        Global.cookerStatusF3 = status(24, 0, 1);
        assertEquals("", requests.getCurModeName());
    }

    @Test
    public void f3ReportsReadAsTheCookingScreenShowsThem() {
        Global.setCurrDeviceType(DeviceType.F8);
        // This is a reservation report with work status 2 and bits 0x10. TimeMeter_WorkFinish 135
        // is read as minutes and shown as 02:15, and orderMode and keepWarmWhenDone are both set.
        F3CookerStatusResp_t reserved = status(24, 2, 0x10);
        reserved.setTimeMeter_WorkFinish(135);
        reserved.setWorkTime_Left(30);
        String json = ReportedDataParsing.F3status2json(app(), reserved);
        assertContains(json, "\"orderMode\":true", "\"remainingCookTime\":\"02:15\"", "\"keepWarmWhenDone\":1",
                "\"waitingText\":\"水沸腾后进入倒计时\"");
        // With work status 1 and bits 0x20, WorkTime_Left 75 shows as 01:15 and warm duration 5 as
        // 00:05, with no waiting text.
        F3CookerStatusResp_t counting = status(24, 1, 0x20);
        counting.setWorkTime_Left(75);
        counting.setWarmDuration(5);
        json = ReportedDataParsing.F3status2json(app(), counting);
        assertContains(json, "\"orderMode\":false", "\"remainingCookTime\":\"01:15\"", "\"warmingTime\":\"00:05\"",
                "\"keepWarmWhenDone\":0", "\"waitingText\":\"\"");
        // Mode 4 waits on a different condition than mode 24, so its waiting text differs.
        assertContains(ReportedDataParsing.F3status2json(app(), status(4, 1, 0)), "\"waitingText\":\"达到预定温度后进入倒计时\"");
        // Mode 25 shows 烹饪中... under bits 0x20 but nothing under 0xA1.
        assertContains(ReportedDataParsing.F3status2json(app(), status(25, 1, 0x20)), "\"modeName\":\"柴火饭\"",
                "\"waitingText\":\"烹饪中...\"");
        assertContains(ReportedDataParsing.F3status2json(app(), status(25, 1, 0xA1)), "\"waitingText\":\"\"");
    }

    /**
     * Only the three fields these rules read are set; every other field keeps its default.
     */
    private static F3CookerStatusResp_t status(int mode, int workStatus, int bits) {
        F3CookerStatusResp_t status = new F3CookerStatusResp_t();
        status.setWorkMode((short) mode);
        status.setWorkStatus((short) workStatus);
        status.setNotificationType((short) bits);
        return status;
    }

    /**
     * Matches substrings so field order in the JSON does not matter, and names the missing part on
     * failure.
     */
    private static void assertContains(String json, String... parts) {
        for (String part : parts) {
            if (!json.contains(part)) throw new AssertionError(part + " not in " + json);
        }
    }
}
