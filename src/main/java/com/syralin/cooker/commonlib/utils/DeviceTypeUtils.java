/*
 * Resolves DeviceType constants by name or by product key; the key lookup finds the registered
 * DeviceMode owning the key, then matches that mode's getName against the constants, so it only
 * works after modes are registered.
 */
package com.syralin.cooker.commonlib.utils;

import com.syralin.cooker.commonlib.DeviceMode;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.commonlib.device.DeviceType;

import java.util.List;

public class DeviceTypeUtils {
    public static DeviceType getDeviceTypeByName(String name) {
        if (name == null) {
            return null;
        }
        DeviceType[] values = DeviceType.values();
        for (DeviceType value : values) {
            // Exact, case-sensitive match; null or unknown names give null.
            if (value.getName().equals(name)) {
                return value;
            }
        }
        return null;
    }

    public static DeviceType getDeviceTypeByProductKey(String productKey) {
        List<DeviceMode> deviceModes = DeviceManager.getInstance().getAllDeviceMode();
        DeviceMode deviceMode = null;
        // the first mode with a matching product key wins
        outer:
        for (DeviceMode mode : deviceModes) {
            for (String key : mode.getProductKey()) {
                // Called on the stored key, so a null productKey never matches and the result is
                // null.
                if (key.equalsIgnoreCase(productKey)) {
                    deviceMode = mode;
                    break outer;
                }
            }
        }
        return deviceMode == null ? null : DeviceTypeUtils.getDeviceTypeByName(deviceMode.getName());
    }
}
