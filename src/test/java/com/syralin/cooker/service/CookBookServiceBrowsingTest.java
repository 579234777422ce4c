/*
 * Checks CookBookService's browsing calls end to end. A list reply must be parsed into CookBooks
 * with nested steps and ingredients, and a request to a stopped cloud must end in onTimeOut with
 * no result. Reply records what the service passes back through the AbsRequestCallback hooks. Its
 * await blocks until onPostExecuted has run, so the time-out flag is already set by the time the
 * test reads it.
 */
package com.syralin.cooker.service;

import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.ResponseParam;
import com.syralin.cooker.stub.CloudServer;
import com.velrotro.cloud.sdk.cookbook.enums.Sort;
import com.velrotro.cloud.sdk.cookbook.enums.SortObject;
import com.velrotro.cloud.sdk.cookbook.vo.PageSort;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** CookBookService's browsing replies over CookbookCloudService: parsing, and a cloud that can't be reached. */
public class CookBookServiceBrowsingTest extends AppTestBase {

    /** Collects what the service hands to its callback on the main thread. */
    private static class Reply extends AbsRequestCallback<ResponseParam> {
        /**
         * The fields are volatile because the test thread polls them while the callbacks set them
         * on another thread.
         */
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

        /**
         * Only completion is awaited; result and timedOut are read after this returns.
         */
        Reply await() throws Exception {
            waitUntil("reply", () -> done);
            return this;
        }
    }

    private static CookBookService service() {
        signedIn("13800000016", "secret16");
        return CookBookService.getIntance(app());
    }

    @Test
    public void aListReplyParsesNestedContent() throws Exception {
        Reply hot = new Reply();
        // Asks for page 2 with size 2, sorted by download count descending; 红烧肉 is expected first.
        service().getAllLocalMenu(hot, new PageSort(2, 2, SortObject.downloadNumber, Sort.desc), "");
        hot.await();
        assertEquals(200, hot.result.getResponseCode());
        CookBook book = hot.result.getResult().get(0);
        assertEquals("红烧肉", book.getName());
        assertEquals(3, book.getContent().getCookSteps().size());
        // The third step's condition and the third minor ingredient show that parsing reaches
        // inside the nested content.
        assertEquals("水蒸干", book.getContent().getCookSteps().get(2).getConditionWhen());
        assertEquals("-1", book.getContent().getMinorIngredients().get(2).getDeal());
        assertEquals("5", book.getContent().getRecommend());
    }

    @Test
    public void unreachableCloudReportsTimeOutAndNoResult() throws Exception {
        CookBookService service = service();
        // The cloud is stopped after the service is built, so it is the request itself that fails.
        CloudServer.stop();
        Reply reply = new Reply();
        service.getCookBookByFuzzy("红", new PageSort(0, 20, SortObject.createDate, Sort.desc), "", reply);
        reply.await();
        // Since await returned, onPostExecuted still ran, but with a null result and the time-out
        // flag set.
        assertEquals(true, reply.timedOut);
        assertNull(reply.result);
    }
}
