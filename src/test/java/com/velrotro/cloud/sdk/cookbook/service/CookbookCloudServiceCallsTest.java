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

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** R11: the cloud SDK's calls that no screen makes, against the cloud stand-in. */
public class CookbookCloudServiceCallsTest extends AppTestBase {

    private static final CloudCallBack FAIL = new CloudCallBack() {
        public void timeout() {
            throw new AssertionError("timeout");
        }
    };
    private static final PageSort FIRST = new PageSort(0, 10, SortObject.downloadNumber, Sort.desc);
    private final CookbookCloudService service = new CookbookCloudService("5", "13800000014", 0);

    /** The response as the server sent it. */
    private static JsonObject json(Object response) {
        return new Gson().toJsonTree(response).getAsJsonObject();
    }

    private static JsonArray result(Object response) {
        JsonObject o = json(response);
        assertEquals(200, o.get("responseCode").getAsInt());
        return o.getAsJsonArray("result");
    }

    @Test
    public void favouritesAreAddedListedAndCancelled() {
        assertEquals(200, json(service.AddFavoriteMenu(3, FAIL)).get("responseCode").getAsInt());
        JsonArray list = result(service.getSearchFavoriteMenu(FIRST, null, "", FAIL));
        assertEquals(1, list.size());
        assertEquals(3, list.get(0).getAsJsonObject().get("menuId").getAsInt());
        service.CancelFavoriteMenu(3, FAIL);
        assertEquals(0, result(service.getSearchFavoriteMenu(FIRST, null, "", FAIL)).size());
    }

    @Test
    public void recipesAreFoundByIdNameAndKeyword() {
        assertEquals("红烧肉", json(service.getByMenuId(1, FAIL)).getAsJsonArray("result").get(0).getAsJsonObject().get("name").getAsString());
        JsonArray byName = result(service.getByMenuName("番茄炒蛋", FIRST, null, "", FAIL));
        assertEquals(1, byName.size());
        assertEquals(2, byName.get(0).getAsJsonObject().get("menuId").getAsInt());
        assertEquals(2, result(service.getByKeyQuery("汤粥", FIRST, null, "", FAIL)).size());
    }

    @Test
    public void anOwnRecipeIsAddedThenUpdated() {
        CookbookVo vo = new Gson().fromJson("{name:'米饭',keywords:'家常菜',content:{description:'d',cookSteps:[]}}", CookbookVo.class);
        int menuId = Integer.parseInt(json(service.AddCreateMenu(vo, new String[] {"pk"}, FAIL)).get("menuId").getAsString());
        vo = new Gson().fromJson("{menuId:" + menuId + ",name:'香米饭'}", CookbookVo.class);
        assertEquals(200, json(service.UpdateCreateMenu(vo, null, FAIL)).get("responseCode").getAsInt());
        assertEquals("香米饭", CloudServer.recipe(menuId).get("name").getAsString());
        assertEquals("家常菜", CloudServer.recipe(menuId).get("keywords").getAsString());
    }

    @Test
    public void theDeviceInfoCallsRecordAndClearTheCookersRecipe() {
        DeviceCloudService device = new DeviceCloudService("5", "ACCF23B0C1D2");
        assertEquals(200, json(device.startCook(2, FAIL)).get("responseCode").getAsInt());
        assertEquals(Integer.valueOf(2), CloudServer.deviceMenuId("ACCF23B0C1D2"));
        assertEquals("番茄炒蛋", json(device.getCurrentCookbook(FAIL)).getAsJsonObject("result").get("name").getAsString());
        assertEquals(2, json(new com.velrotro.cloud.sdk.device.service.DeviceCloudService("5", "ACCF23B0C1D2").getAllDevice(FAIL))
                .getAsJsonArray("result").get(0).getAsJsonObject().get("menuId").getAsInt());
        device.endCook(FAIL);
        assertNull(CloudServer.deviceMenuId("ACCF23B0C1D2"));
    }
}
