/*
 * Checks the two lookups that give a DeviceType. Model names must match exactly, and unknown or
 * null input gives null. Every product key of each model gives that model's type even when the key
 * is lowercased.
 */
package com.syralin.cooker.commonlib.utils;

import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.commonlib.DeviceMode;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.commonlib.device.DeviceType;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** How a cooker's product key and a model name become a DeviceType. */
public class DeviceTypeUtilsTest extends AppTestBase {

    @Test
    public void namesMatchExactly() {
        assertEquals(DeviceType.Fc30, DeviceTypeUtils.getDeviceTypeByName("FC30"));
        // Only the letter case differs from FC30, yet no type comes back.
        assertNull(DeviceTypeUtils.getDeviceTypeByName("Fc30"));
        assertNull(DeviceTypeUtils.getDeviceTypeByName(null));
    }

    @Test
    public void productKeysGiveTheirModelsTypeIgnoringCase() {
        for (DeviceMode mode : DeviceManager.getInstance().getAllDeviceMode()) {
            DeviceType type = DeviceTypeUtils.getDeviceTypeByName(mode.getName());
            for (String key : mode.getProductKey()) {
                // Keys are lowercased to show that the key lookup ignores case, unlike the name
                // lookup.
                assertEquals(type, DeviceTypeUtils.getDeviceTypeByProductKey(key.toLowerCase()));
            }
        }
        assertNull(DeviceTypeUtils.getDeviceTypeByProductKey("no-such-key"));
        assertNull(DeviceTypeUtils.getDeviceTypeByProductKey(null));
    }
}
