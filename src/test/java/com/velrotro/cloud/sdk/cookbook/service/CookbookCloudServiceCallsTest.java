/*
 * Checks cloud SDK calls that no screen makes, run against the local cloud server the tests start.
 * They cover favourites, lookups by ID, name and keyword, creating and updating an own recipe, and
 * a device's current recipe. Each response is read by turning it back into JSON, and FAIL turns
 * any timeout callback into a failure. The last test checks that httpUtils.POST closes its
 * connection, for both a form and a file upload, after a reply that would allow keep-alive.
 */
package com.velrotro.cloud.sdk.cookbook.service;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.stub.CloudServer;
import com.velrotro.cloud.sdk.cookbook.enums.Sort;
import com.velrotro.cloud.sdk.cookbook.enums.SortObject;
import com.velrotro.cloud.sdk.cookbook.vo.CookbookVo;
import com.velrotro.cloud.sdk.cookbook.vo.PageSort;
import com.velrotro.cloud.sdk.utils.CloudCallBack;
import com.velrotro.cloud.sdk.utils.httpUtils;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** R11: the cloud SDK's calls that no screen makes, against the cloud stand-in; its HTTP calls leave no connection open. */
public class CookbookCloudServiceCallsTest extends AppTestBase {

    /**
     * Makes a timeout fail the test at once instead of passing unnoticed.
     */
    private static final CloudCallBack FAIL = new CloudCallBack() {
        public void timeout() {
            throw new AssertionError("timeout");
        }
    };
    private static final PageSort FIRST = new PageSort(0, 10, SortObject.downloadNumber, Sort.desc);
    /**
     * JUnit creates a new test object for each test, so each test gets its own service instance.
     */
    private final CookbookCloudService service = new CookbookCloudService("5", "13800000014", 0);

    /** The response as the server sent it. */
    private static JsonObject json(Object response) {
        // Serialising through Gson exposes the fields by their JSON names without naming the
        // response class.
        return new Gson().toJsonTree(response).getAsJsonObject();
    }

    /**
     * Asserts code 200 before returning the result array, so a failed call fails here rather than
     * on a later null.
     */
    private static JsonArray result(Object response) {
        JsonObject o = json(response);
        assertEquals(200, o.get("responseCode").getAsInt());
        return o.getAsJsonArray("result");
    }

    @Test
    public void favouritesAreAddedListedAndCancelled() {
        // Adding recipe 3 makes it the only favourite, and cancelling it leaves none.
        assertEquals(200, json(service.AddFavoriteMenu(3, FAIL)).get("responseCode").getAsInt());
        JsonArray list = result(service.getSearchFavoriteMenu(FIRST, null, "", FAIL));
        assertEquals(1, list.size());
        assertEquals(3, list.get(0).getAsJsonObject().get("menuId").getAsInt());
        service.CancelFavoriteMenu(3, FAIL);
        assertEquals(0, result(service.getSearchFavoriteMenu(FIRST, null, "", FAIL)).size());
    }

    @Test
    public void recipesAreFoundByIdNameAndKeyword() {
        // The result is an array even though a single recipe is asked for.
        assertEquals("红烧肉", json(service.getByMenuId(1, FAIL)).getAsJsonArray("result").get(0).getAsJsonObject().get("name").getAsString());
        JsonArray byName = result(service.getByMenuName("番茄炒蛋", FIRST, null, "", FAIL));
        assertEquals(1, byName.size());
        assertEquals(2, byName.get(0).getAsJsonObject().get("menuId").getAsInt());
        // Two recipes match the keyword 汤粥.
        assertEquals(2, result(service.getByKeyQuery("汤粥", FIRST, null, "", FAIL)).size());
    }

    @Test
    public void anOwnRecipeIsAddedThenUpdated() {
        // Lenient Gson JSON builds a value object with a name, keywords and an empty step list.
        CookbookVo vo = new Gson().fromJson("{name:'米饭',keywords:'家常菜',content:{description:'d',cookSteps:[]}}", CookbookVo.class);
        // The new menu ID arrives as a string and is parsed to an int.
        int menuId = Integer.parseInt(json(service.AddCreateMenu(vo, new String[] {"pk"}, FAIL)).get("menuId").getAsString());
        // The update sends only menuId and a new name. Keywords must still read 家常菜, so fields
        // left out keep their stored values.
        vo = new Gson().fromJson("{menuId:" + menuId + ",name:'香米饭'}", CookbookVo.class);
        assertEquals(200, json(service.UpdateCreateMenu(vo, null, FAIL)).get("responseCode").getAsInt());
        assertEquals("香米饭", CloudServer.recipe(menuId).get("name").getAsString());
        assertEquals("家常菜", CloudServer.recipe(menuId).get("keywords").getAsString());
    }

    @Test
    public void theDeviceInfoCallsRecordAndClearTheCookersRecipe() {
        // Two classes named DeviceCloudService are used for the same MAC: the one in this package,
        // and the fully named one in the device package for getAllDevice.
        DeviceCloudService device = new DeviceCloudService("5", "ACCF23B0C1D2");
        assertEquals(200, json(device.startCook(2, FAIL)).get("responseCode").getAsInt());
        // startCook records recipe 2 against the MAC on the server.
        assertEquals(Integer.valueOf(2), CloudServer.deviceMenuId("ACCF23B0C1D2"));
        assertEquals("番茄炒蛋", json(device.getCurrentCookbook(FAIL)).getAsJsonObject("result").get("name").getAsString());
        assertEquals(2, json(new com.velrotro.cloud.sdk.device.service.DeviceCloudService("5", "ACCF23B0C1D2").getAllDevice(FAIL))
                .getAsJsonArray("result").get(0).getAsJsonObject().get("menuId").getAsInt());
        device.endCook(FAIL);
        // endCook clears the recorded recipe.
        assertNull(CloudServer.deviceMenuId("ACCF23B0C1D2"));
    }

    /** Answers one request with a reply that may be kept alive; true once the caller has closed the connection. */
    private static Future<Boolean> answerOnce(final ServerSocket server) {
        // The server reads one byte so the request has arrived, then sends a two-byte reply
        // without Connection: close. It reads until end of stream, giving true only if the client
        // closes, or false after 3 seconds with the connection still open.
        FutureTask<Boolean> closed = new FutureTask<Boolean>(() -> {
            try (Socket socket = server.accept()) {
                socket.setSoTimeout(3000);
                InputStream in = socket.getInputStream();
                in.read();
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\nok".getBytes("US-ASCII"));
                // Draining to -1 waits for the client's close, and the rest of the request is
                // discarded.
                while (in.read() != -1) {
                }
                return true;
            } catch (SocketTimeoutException e) {
                return false;
            }
        });
        // Runs on its own thread so the test thread is free to make the call that accept is
        // waiting for.
        new Thread(closed).start();
        return closed;
    }

    @Test
    public void aCallOrUploadClosesItsConnection() throws Exception {
        // Port 0 picks a free port, and the backlog of 1 is enough since one connection is
        // answered at a time.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            String url = "http://127.0.0.1:" + server.getLocalPort() + "/";
            Future<Boolean> closed = answerOnce(server);
            assertEquals("ok", httpUtils.POST(url, new HashMap<Object, Object>()));
            // get() blocks until the server thread sees the close or its read times out.
            assertTrue(closed.get());
            closed = answerOnce(server);
            // Repeats the check for a file upload, using an empty temp file.
            assertEquals("ok", httpUtils.POST(url, "5", File.createTempFile("cover", ".png")));
            assertTrue(closed.get());
        }
    }
}
