package com.syralin.cooker.service;

import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.ResponseParam;
import com.syralin.cooker.stub.CloudServer;
import com.velrotro.cloud.sdk.cookbook.enums.Sort;
import com.velrotro.cloud.sdk.cookbook.enums.SortObject;
import com.velrotro.cloud.sdk.cookbook.vo.PageSort;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The browsing queries of CookBookService over CookbookCloudService: parameters, offset paging, sorting, parsing. */
public class CookBookServiceBrowsingTest extends AppTestBase {

    /** Collects what the service hands to its callback on the main thread. */
    private static class Reply extends AbsRequestCallback<ResponseParam> {
        volatile boolean done;
        volatile boolean timedOut;
        ResponseParam result;

        Reply() {
            super(app(), "");
        }

        @Override
        public void onTimeOut() {
            timedOut = true;
        }

        @Override
        public void onPreExecuted() {
        }

        @Override
        public void onPostExecuted(ResponseParam result) {
            this.result = result;
            done = true;
        }

        Reply await() throws Exception {
            waitUntil("reply", () -> done);
            return this;
        }

        List<String> names() {
            List<String> names = new ArrayList<String>();
            for (CookBook book : result.getResult()) {
                names.add(book.getName());
            }
            return names;
        }
    }

    private static CookBookService service() {
        signedIn("13800000016", "secret16");
        return CookBookService.getIntance(app());
    }

    @Test
    public void listsPageByItemOffsetAndParseNestedContent() throws Exception {
        CookBookService service = service();
        Reply hot = new Reply();
        service.getAllLocalMenu(hot, new PageSort(2, 2, SortObject.downloadNumber, Sort.desc), "");
        hot.await();
        assertEquals(200, hot.result.getResponseCode());
        assertEquals(27, hot.result.getTotal());
        assertEquals(Arrays.asList("红烧肉", "番茄炒蛋"), hot.names());
        CookBook book = hot.result.getResult().get(0);
        assertEquals(3, book.getContent().getCookSteps().size());
        assertEquals("水蒸干", book.getContent().getCookSteps().get(2).getConditionWhen());
        assertEquals("-1", book.getContent().getMinorIngredients().get(2).getDeal());
        assertEquals("5", book.getContent().getRecommend());

        Reply chefs = new Reply();
        service.getAllMasterCookbook(new PageSort(1, 10, SortObject.createDate, Sort.desc), "", chefs);
        chefs.await();
        assertEquals(4, chefs.result.getTotal());
        assertEquals(Arrays.asList("红豆沙", "玉米排骨汤", "番茄炒蛋"), chefs.names());
    }

    @Test
    public void categoryKeywordAndChefQueriesFilter() throws Exception {
        CookBookService service = service();
        PageSort newest = new PageSort(0, 20, SortObject.createDate, Sort.desc);
        Reply all = new Reply(), soup = new Reply(), red = new Reply(), none = new Reply(), chef = new Reply();
        service.getCookBookByCagetory("", newest, "", all);
        service.getCookBookByCagetory("汤粥", newest, "", soup);
        service.getCookBookByFuzzy("红", newest, "", red);
        service.getCookBookByFuzzy("披萨", newest, "", none);
        service.getMasterMenuById(chef, "1002", newest, "");
        assertEquals("电饭煲蛋糕", all.await().names().get(0));
        assertEquals(27, all.result.getTotal());
        assertEquals(Arrays.asList("玉米排骨汤", "皮蛋瘦肉粥"), soup.await().names());
        assertEquals(Arrays.asList("红豆沙", "红烧肉"), red.await().names());
        assertEquals(0, none.await().result.getTotal());
        assertEquals(Arrays.asList("红豆沙", "玉米排骨汤"), chef.await().names());
    }

    @Test
    public void unreachableCloudReportsTimeOutAndNoResult() throws Exception {
        CookBookService service = service();
        CloudServer.stop();
        Reply reply = new Reply();
        service.getCookBookByFuzzy("红", new PageSort(0, 20, SortObject.createDate, Sort.desc), "", reply);
        reply.await();
        assertEquals(true, reply.timedOut);
        assertNull(reply.result);
    }
}
