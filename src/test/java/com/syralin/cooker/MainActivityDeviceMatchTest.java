/*
 * Tests how MainActivity pairs the cookers that discovery reports with the Device rows stored for
 * the user, and which one it goes on to connect. Most tests call its matching methods directly
 * with Device rows saved through stored() and XpgEndpoint values from the simulated JNI layer.
 * Those endpoints take their address, MAC and did from the XPGConnectClient simulation and their
 * online state from simSetOnline. The last test runs a full start instead and waits for the
 * service's answer about a cooker that was never bound.
 */
package com.syralin.cooker;

import com.landatia.xpgconnect.XPGConnectClient;
import com.landatia.xpgconnect.generated.XpgEndpoint;
import com.landatia.xpgconnect.generated.generatedJNI;
import com.syralin.cooker.commonlib.bean.Device;
import com.syralin.cooker.db.DeviceDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** How MainActivity matches the cookers discovery finds with the ones stored, and which one it connects. */
public class MainActivityDeviceMatchTest extends AppTestBase {
    /**
     * Every Device saved here belongs to this user, which is also the account signed in.
     */
    private static final String USER = "13800000008";

    @Test
    public void foundCookersMatchStoredOnesByMacAndLendThemAddressAndDid() {
        MainActivity main = signedInMain();
        // The MAC is stored in upper case, but the object keeps the lower-case form, so matching
        // must ignore case. The empty did must come from the found cooker.
        Device stored = stored(XPGConnectClient.SIM_MAC.toLowerCase(), "", "p1", 1);
        Device away = stored("0011223344AA", "awayDid", "p2", 1);
        List<XpgEndpoint> found = Collections.singletonList(generatedJNI.simEndpoint(true, "", ""));

        // The cooker not found is dropped. The stored one is returned as the same object, with the
        // found IP set on it and the found did written to its stored row.
        List<Device> matched = main.startMatch(Arrays.asList(away, stored), found);
        assertEquals(1, matched.size());
        assertSame(stored, matched.get(0));
        assertEquals(XPGConnectClient.SIM_IP, stored.getIp());
        assertEquals(XPGConnectClient.SIM_DID, DeviceDao.getInstance(app()).getDeviceByMac(XPGConnectClient.SIM_MAC).getDid());

        // The target is built from the found endpoint but keeps the stored passcode and binded
        // flag. A MAC not among the found cookers gives null.
        Device target = main.getTargetDevice(XPGConnectClient.SIM_MAC.toLowerCase(), found);
        assertEquals(XPGConnectClient.SIM_IP, target.getIp());
        assertEquals("p1", target.getPasscode());
        assertEquals(1, target.getBinded());
        assertNull(main.getTargetDevice("0011223344AA", found));
    }

    @Test
    public void theLastSelectedCookerIsConnectedElseTheFirst() {
        MainActivity main = signedInMain();
        Device first = stored("0011223344AA", "d1", "p1", 1);
        Device second = stored("0011223344BB", "d2", "p2", 1);
        // With no row marked selected, the first in the list wins. After the mark is set through a
        // lower-case MAC, the second wins.
        assertSame(first, main.getLastSelectedDevice(Arrays.asList(first, second)));
        DeviceDao.getInstance(app()).updateSelected("0011223344bb", true);
        assertSame(second, main.getLastSelectedDevice(Arrays.asList(first, second)));
        // When the selected device is not in the list passed, the first entry is returned.
        assertSame(first, main.getLastSelectedDevice(Collections.singletonList(first)));
    }

    @Test
    public void onlyOnlineBindingsAreTriedOverTheInternet() {
        MainActivity main = signedInMain();
        XpgEndpoint online = generatedJNI.simEndpoint(true, "", "");
        // Each endpoint captures the client's online state when it is created, so the second one
        // is offline.
        XPGConnectClient.simSetOnline(false);
        XpgEndpoint offline = generatedJNI.simEndpoint(true, "", "");
        assertEquals(Collections.singletonList(online), main.getOnlineBindEndpoint(Arrays.asList(offline, online)));
    }

    @Test
    public void aStoredCookerTheServiceRefusesToBindEndsTheSearchWithTheServicesAnswer() throws Exception {
        signedIn(USER, "secret8");
        // A stored row with binded 0 and a did the service does not know.
        stored("0011223344AA", "awayDid", "p1", 0);
        top(MainActivity.class);
        start(MainActivity.class);
        idle();
        idleFor(4000);
        waitUntil("the bindings' answer", new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast("当前用户没有绑定过设备，请先去绑定！");
            }
        });
        // Once the service's answer is shown, no dialog is left open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static MainActivity signedInMain() {
        signedIn(USER, "secret8");
        return start(MainActivity.class);
    }

    private static Device stored(String mac, String did, String passcode, int binded) {
        Device device = new Device();
        device.setUserId(USER);
        // Saved upper-case first, then given back its original case on the object only.
        device.setMac(mac.toUpperCase());
        device.setDid(did);
        device.setPasscode(passcode);
        device.setBinded(binded);
        device.save();
        if (!mac.equals(mac.toUpperCase())) device.setMac(mac);
        return device;
    }
}
