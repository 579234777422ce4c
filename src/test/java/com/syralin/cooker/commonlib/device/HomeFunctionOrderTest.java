/*
 * Checks every cooker model the DeviceManager lists, plus the merged All mode, against its default
 * home-grid order. The order is a dash-separated string that must name each of the mode's basic
 * cooking functions exactly once. Every one of its names must also turn into a label.
 */
package com.syralin.cooker.commonlib.device;

import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.commonlib.DeviceMode;
import com.syralin.cooker.commonlib.bean.Lable;
import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.commonlib.utils.typeConversionUitl;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home grid's default order: each model's own, and the merged one shown with no cooker. */
public class HomeFunctionOrderTest extends AppTestBase {

    @Test
    public void everyDefaultOrderNamesEachFunctionOfItsModeOnce() {
        List<DeviceMode> modes = DeviceManager.getInstance().getAllDeviceMode();
        // Four models are expected before the merged mode is appended to the same list.
        assertEquals(4, modes.size());
        // All is built as an inner instance of the manager, so the merged order is checked in the
        // same loop as each model's own.
        modes.add(DeviceManager.getInstance().new All());
        for (DeviceMode mode : modes) {
            Map<String, Lable> functions = mode.getBasicCookingMode(app());
            List<String> order = Arrays.asList(mode.getDefaultSort().split("-"));
            // Equal list and set sizes mean no name repeats: an order such as "a-b-a" gives 3
            // against 2 and fails.
            assertEquals(mode.getName() + " " + order, order.size(), new HashSet<String>(order).size());
            // Set equality then rules out a function that is missing from the order or a name that
            // is not one of the mode's functions.
            assertEquals(mode.getName() + " " + order, functions.keySet(), new HashSet<String>(order));
            // The global label map is set to this mode's functions before getFunDataSort turns the
            // ordered names into labels.
            Global.basicCookingFunLable = functions;
            for (Lable lable : typeConversionUitl.getFunDataSort(order.toArray(new String[0]))) {
                assertNotNull(mode.getName(), lable);
            }
        }
    }
}
