/*
 * Checks DeviceDao's stored cookers. Queries and updates touch only rows of the signed-in user ID,
 * and a lowercased MAC finds a row stored in upper case. Selecting a cooker clears every other
 * selection and sets the global current device type from that row's product key. Rows are written
 * straight to the database through row(), and @After clears the global type so later tests start
 * with none.
 */
package com.syralin.cooker.db;

import com.landatia.xpgconnect.XPGConnectClient;
import com.landatia.xpgconnect.generated.generatedJNI;
import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.DeviceMode;
import com.syralin.cooker.commonlib.bean.Device;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.commonlib.device.DeviceType;
import com.syralin.cooker.commonlib.utils.Global;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The stored cookers: every query keeps to the signed-in user, MACs match in any case, one cooker is selected. */
public class DeviceDaoTest extends AppTestBase {
    /**
     * An upper-case MAC whose lowercased form tests case-insensitive matching, as SIM_MAC's does.
     */
    private static final String OTHER_MAC = "0011223344AA";

    @After
    public void noCurrentType() {
        Global.setCurrDeviceType(null);
    }

    @Test
    public void queriesKeepToTheSignedInUser() {
        // A bound row owned by another user, with the same MAC as the simulated cooker; no call
        // below may return, change or delete it.
        row("someone-else", XPGConnectClient.SIM_MAC, 1, "别人的");
        AppConfig.getInstance(app()).setUserID("13800000009");
        DeviceDao dao = DeviceDao.getInstance(app());
        // Stores the simulated endpoint as the signed-in user's bound cooker.
        dao.saveBindDeivce(generatedJNI.simEndpoint(true, XPGConnectClient.SIM_PASSCODE, "智能饭煲1"));
        // Binded 0 makes this the user's one unbound cooker.
        row("13800000009", OTHER_MAC, 0, "智能饭煲2");

        // Only two rows count, because the other user's row is excluded.
        assertEquals(2, dao.getAllDeivce().size());
        assertEquals("智能饭煲1", dao.getDeviceByMac(XPGConnectClient.SIM_MAC.toLowerCase()).getName());
        assertEquals(OTHER_MAC, dao.getUnBindDevices().get(0).getMac());
        dao.updateName(XPGConnectClient.SIM_MAC.toLowerCase(), "厨房");
        dao.updatePasscode(OTHER_MAC.toLowerCase(), "pass2");
        // The map is keyed by the MAC as stored, in upper case, even though the update used lower
        // case.
        assertEquals("厨房", dao.getMacNamePair().get(XPGConnectClient.SIM_MAC));
        assertEquals("pass2", dao.getDeviceByMac(OTHER_MAC).getPasscode());

        // clearBindDevice removes the bound row and leaves the unbound one.
        dao.clearBindDevice();
        assertNull(dao.getDeviceByMac(XPGConnectClient.SIM_MAC));
        assertEquals(1, dao.getAllDeivce().size());
        dao.deleteDevice(OTHER_MAC.toLowerCase());
        assertEquals(0, dao.getAllDeivce().size());
        // The other user's row survives both deletions.
        assertEquals(1, org.litepal.crud.DataSupport.where("userId=?", "someone-else").find(Device.class).size());
    }

    @Test
    public void selectingACookerFlagsOnlyItAndSetsTheDeviceType() {
        AppConfig.getInstance(app()).setUserID("13800000009");
        DeviceDao dao = DeviceDao.getInstance(app());
        // This row's product key is the simulated cooker's, which the test expects to give F2. The
        // F8 row takes the first product key of the F8 model.
        row("13800000009", XPGConnectClient.SIM_MAC, 1, generatedJNI.productKey);
        for (DeviceMode mode : DeviceManager.getInstance().getAllDeviceMode()) {
            if (mode.getName().equals("F8")) row("13800000009", OTHER_MAC, 1, mode.getProductKey()[0]);
        }
        // Before any selection, no cooker is flagged.
        assertNull(dao.getLastSelectedDeviceMac());

        dao.updateSelected(XPGConnectClient.SIM_MAC.toLowerCase(), true);
        assertEquals(XPGConnectClient.SIM_MAC, dao.getLastSelectedDeviceMac());
        assertEquals(DeviceType.F2, Global.getCurrDeviceType());
        dao.updateSelected(OTHER_MAC, true);
        assertEquals(OTHER_MAC, dao.getLastSelectedDeviceMac());
        // Only one row holds the flag after a second cooker is selected, so selecting clears the
        // earlier flag.
        assertEquals(1, org.litepal.crud.DataSupport.where("isLastSelected=?", "1").find(Device.class).size());
        assertEquals(DeviceType.F8, Global.getCurrDeviceType());
        dao.updateSelected(OTHER_MAC, false);
        // Deselecting leaves no cooker selected at all.
        assertNull(dao.getLastSelectedDeviceMac());
    }

    /** A stored cooker; the last value is its name or, for selection, its product key. */
    private static void row(String user, String mac, int binded, String nameAndKey) {
        Device device = new Device();
        device.setUserId(user);
        device.setMac(mac);
        device.setBinded(binded);
        device.setName(nameAndKey);
        device.setProductKey(nameAndKey);
        device.save();
    }
}
