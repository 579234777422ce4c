/*
 * Checks the DeviceManager singleton's model registry: the four model names, product-key lookup
 * ignoring case, and the current mode following Global's device type. With no current type, it
 * checks that the merged mode holds the union of every model's cooking modes and parameter keys.
 * mergeMap is checked directly for which value wins on a duplicate key and that its second map is
 * left unchanged.
 */
package com.syralin.cooker.commonlib.device;

import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.commonlib.DeviceMode;
import com.syralin.cooker.commonlib.utils.Global;

import org.junit.After;
import org.junit.Test;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The registry of cooker models that the app fills at start, and the merged view it gives with no current model. */
public class DeviceManagerRegistryTest extends AppTestBase {

    /**
     * Runs after each test, so a device type set here does not reach other tests through the
     * Global static.
     */
    @After
    public void noCurrentType() {
        Global.setCurrDeviceType(null);
    }

    @Test
    public void everyModelIsRegisteredAndNamedByItsProductKeysIgnoringCase() {
        DeviceManager manager = DeviceManager.getInstance();
        Set<String> names = new HashSet<>();
        for (DeviceMode mode : manager.getAllDeviceMode()) {
            names.add(mode.getName());
            for (String key : mode.getProductKey()) {
                // Keys are looked up in upper case, so a match shows the lookup ignores case.
                assertEquals(mode.getName(), manager.getDeviceNameByProductKey(key.toUpperCase()));
            }
        }
        // Exactly these four names, so registering another model or losing one fails here.
        assertEquals(new HashSet<>(java.util.Arrays.asList("F2", "F8", "FC30", "FC50")), names);
        assertNull(manager.getDeviceNameByProductKey("no-such-key"));
    }

    @Test
    public void theCurrentModeFollowsTheDeviceTypeAndAllMergesEveryModel() {
        DeviceManager manager = DeviceManager.getInstance();
        Global.setCurrDeviceType(DeviceType.F8);
        assertEquals("F8", manager.getCurrDeviceMode().getName());

        // With no current type, the manager returns the merged mode named ALL instead of one
        // model.
        Global.setCurrDeviceType(null);
        DeviceMode all = manager.getCurrDeviceMode();
        assertEquals("ALL", all.getName());
        Set<String> functions = new HashSet<>();
        Set<String> specs = new HashSet<>();
        for (DeviceMode mode : manager.getAllDeviceMode()) {
            functions.addAll(mode.getBasicCookingMode(app()).keySet());
            specs.addAll(mode.getBasicCookingModeParam(app()).keySet());
        }
        // Only the key sets are compared; which model's value a shared key keeps is checked by the
        // merge test below.
        assertEquals(functions, all.getBasicCookingMode(app()).keySet());
        assertEquals(specs, all.getBasicCookingModeParam(app()).keySet());
    }

    @Test
    public void aMergeKeepsTheFirstValueOfEachKey() {
        Map<String, Integer> first = new HashMap<>();
        first.put("煮粥", 1);
        Map<String, Integer> second = new HashMap<>();
        second.put("煮粥", 2);
        second.put("煲汤", 3);
        // Both maps hold 煮粥; the merged map keeps the first map's 1, and 煲汤 comes only from the
        // second.
        Map<String, Integer> merged = DeviceManager.getInstance().mergeMap(first, second);
        assertEquals(Integer.valueOf(1), merged.get("煮粥"));
        assertEquals(Integer.valueOf(3), merged.get("煲汤"));
        // The second map still holds its two entries, so the merge did not remove entries from its
        // second argument.
        assertEquals(2, second.size());
    }
}
