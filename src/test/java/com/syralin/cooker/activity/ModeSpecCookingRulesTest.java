/*
 * Opens ModeSpecActivity for a device type, an optional F3 status and a mode name, all set through
 * Global statics before start. The helpers tap the reservation switch, set the hour and minute
 * pickers and confirm, then read either the refusal toast or the order time text. With a simulated
 * LAN login, a tap on start records the values the command sends, and those are compared whole.
 */
package com.syralin.cooker.activity;

import android.content.Intent;
import android.widget.TextView;

import com.landatia.xpgconnect.XPGConnectClient;
import com.landatia.xpgconnect.generated.F3CookerStatusResp_t;
import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.commonlib.device.DeviceType;
import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.utils.DialogUtil;

import net.simonvt.numberpicker.NumberPicker;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNumberPicker;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** ModeSpecActivity's reservation checks and the values its start sends. */
public class ModeSpecCookingRulesTest extends AppTestBase {

    /** No reply is taken here, so the command's loading dialog is still up. */
    @After
    public void closeLoadingDialog() {
        // Runs after every test, so a dialog left open by a start tap does not carry into the next
        // test.
        DialogUtil.dismissDialog();
    }

    @Test
    public void reservationMustOutlastTheCookTime() {
        // On F8 with an F3 status, 柴火饭 refuses 1:10 and accepts 1:20, which then shows as the
        // order time text.
        assertEquals("预约时间必须大于烹饪时间1小时10分钟，请注意", reserve(DeviceType.F8, true, "柴火饭", 1, 10));
        assertEquals("01小时20分后开始烹饪", reserve(DeviceType.F8, true, "柴火饭", 1, 20));
        // FC30 words its message differently: 1:29 is refused against a 1:30 cook time.
        assertEquals("预约时间不能小于烹饪时间1小时30分钟，请注意", reserve(DeviceType.Fc30, true, "标准煮", 1, 29));
        assertEquals("预约时间必须大于烹饪时间 0小时45分钟，请注意", reserve(DeviceType.F8, true, "鲜味蒸", 0, 45));
        // 热饭 needs 10 minutes more than its 00:20 only on an F3 cooker; on F2 the cook time is enough.
        assertEquals("预约时间必须大于烹饪时间 0小时30分钟，请注意", reserve(DeviceType.F8, true, "热饭", 0, 30));
        assertEquals("00小时30分后开始烹饪", reserve(DeviceType.F2, false, "热饭", 0, 30));
        // On F2, 煲汤 needs at least 2:00, so 1:50 is refused.
        assertEquals("预约时间不能小于烹饪时间2小时0分钟，请注意", reserve(DeviceType.F2, false, "煲汤", 1, 50));
    }

    @Test
    public void startSendsWhatTheScreenShows() {
        // 鲜味蒸 shows keep-warm off by default, and a reservation overtaken by a longer cook time is dropped.
        ModeSpecActivity spec = screen(DeviceType.F8, true, "鲜味蒸");
        // Logs into the simulated LAN device and makes its first connection current, so the start
        // tap sends a command that simLastValues can report.
        XPGConnectClient.xpgcLogin2Lan(XPGConnectClient.SIM_IP, XPGConnectClient.SIM_PASSCODE);
        Global.setConnId(XPGConnectClient.simLoggedIn().get(0));
        // The reservation of 1:00 is accepted at first; the cook hour set next makes the cook time
        // outlast it.
        orderAt(spec, 1, 0);
        choose(spec, R.id.cook_mnumPicker_shi, 1);
        spec.findViewById(R.id.modespec_startcook_btn).performClick();
        idle();
        // The whole array is compared, so a change in any field's value, order or count fails
        // here.
        assertArrayEquals(new int[]{24, 0, 0, 0, 90, 0, 0, 1}, XPGConnectClient.simLastValues());

        // nor is one that the check refused
        spec = screen(DeviceType.F8, true, "鲜味蒸");
        orderAt(spec, 0, 45);
        spec.findViewById(R.id.modespec_startcook_btn).performClick();
        idle();
        // The refused 0:45 reservation leaves the same reservation values as the dropped one; only
        // the fifth value differs, and this run leaves the cook hour picker untouched.
        assertArrayEquals(new int[]{24, 0, 0, 0, 30, 0, 0, 1}, XPGConnectClient.simLastValues());
    }

    /**
     * Returns the refusal toast if the confirm showed one, otherwise the order time text that an
     * accepted reservation writes.
     */
    private static String reserve(DeviceType type, boolean f3, String mode, int hour, int minute) {
        ModeSpecActivity spec = screen(type, f3, mode);
        ShadowToast.reset();
        orderAt(spec, hour, minute);
        TextView order = (TextView) spec.findViewById(R.id.modespec_order_time);
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : order.getText().toString();
    }

    /**
     * The f3 flag decides which status object exists: F2 status is always cleared, and F3 status
     * is a fresh empty one or null.
     */
    private static ModeSpecActivity screen(DeviceType type, boolean f3, String mode) {
        Global.setCurrDeviceType(type);
        Global.modeSpecsParams = DeviceManager.getInstance().getCurrDeviceMode().getBasicCookingModeParam(app());
        Global.cookerStatusF2 = null;
        Global.cookerStatusF3 = f3 ? new F3CookerStatusResp_t() : null;
        return start(ModeSpecActivity.class, new Intent().putExtra("ModeName", mode));
    }

    /**
     * Turns the reservation on, picks hour and minute and confirms; the idle lets the confirm's
     * work run before the caller reads the result.
     */
    private static void orderAt(ModeSpecActivity spec, int hour, int minute) {
        spec.findViewById(R.id.modespec_yuyue_switch).performClick();
        choose(spec, R.id.yuyue_mnumPicker_hour, hour);
        choose(spec, R.id.yuyue_mnumPicker_minte, minute);
        spec.findViewById(R.id.yuyue_numberpicker_ok).performClick();
        idle();
    }

    /**
     * setValue does not call the change listener, so it is called here through the shadow with the
     * old and new values, as a user's scroll would.
     */
    private static void choose(ModeSpecActivity spec, int id, int index) {
        NumberPicker picker = (NumberPicker) spec.findViewById(id);
        int old = picker.getValue();
        picker.setValue(index);
        ((ShadowNumberPicker) Shadow.extract(picker)).getOnValueChangeListener().onValueChange(picker, old, index);
    }
}
