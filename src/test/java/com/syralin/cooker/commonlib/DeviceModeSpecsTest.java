package com.syralin.cooker.commonlib;

import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.commonlib.bean.ModeSpec;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.commonlib.device.DeviceType;
import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.utils.RequestManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Each device's mode specs (res/raw) load, name every mode of its grid, and hold values ModeSpecActivity can show. */
public class DeviceModeSpecsTest extends AppTestBase {

    @Test
    public void everyGridModeHasAUsableSpecAndCode() {
        for (DeviceType type : new DeviceType[]{DeviceType.F2, DeviceType.F8, DeviceType.Fc30, DeviceType.Fc50}) {
            Global.setCurrDeviceType(type);
            DeviceMode device = DeviceManager.getInstance().getCurrDeviceMode();
            Map<String, ModeSpec> specs = device.getBasicCookingModeParam(app());
            Set<String> named = new HashSet<>();
            for (short code = 0; code <= 26; code++) named.add(RequestManager.ins(app()).getModeNameByCode(code));
            List<String> modes = new ArrayList<>(Arrays.asList(device.getDefaultSort().split("-")));
            modes.addAll(Arrays.asList("云菜谱", "自定义"));
            for (String mode : modes) {
                String where = type + " " + mode;
                ModeSpec spec = specs.get(mode);
                assertNotNull(where, spec);
                assertEquals(where, mode, spec.getModeName());
                assertTrue(where, named.contains(mode));
                assertTrue(where, mode.startsWith("云") || mode.startsWith("自") || device.getBasicCookingMode(app()).containsKey(mode));
                if (spec.isTime()) {
                    String[] range = spec.getCookTimeRange().split("-");
                    int step = Integer.parseInt(spec.getTimeStep());
                    int cook = minutes(spec.getCookTimeDefault());
                    assertTrue(where, range[0].matches("\\d\\d:\\d\\d") && range[1].matches("\\d\\d:\\d\\d"));
                    assertTrue(where, minutes(range[0]) <= cook && cook <= minutes(range[1]) && cook % 60 % step == 0);
                }
                if (spec.isTemp()) {
                    String[] range = spec.getTempRange().split("-");
                    int temp = Integer.parseInt(spec.getTempDefault());
                    assertTrue(where, Integer.parseInt(range[0]) <= temp && temp <= Integer.parseInt(range[1])
                            && temp % Integer.parseInt(spec.getTempStep()) == 0);
                }
            }
        }
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }
}
