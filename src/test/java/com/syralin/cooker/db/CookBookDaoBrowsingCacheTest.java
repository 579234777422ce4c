/*
 * Checks the cached lists that the recipe screens read from CookBookDao. The cloud cache must come
 * back in a fixed order with each recipe's content restored. The recommended and chef lists are
 * separate stores, each replaced on save and kept per signed-in user. Recipes are parsed from the
 * server's JSON for a menu ID, and names() reduces a result to its recipe names for comparison.
 */
package com.syralin.cooker.db;

import com.google.gson.Gson;
import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.stub.CloudServer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** CookBookDao's flags and queries that the cached recipe screens read. */
public class CookBookDaoBrowsingCacheTest extends AppTestBase {

    private static CookBook seed(int menuId) {
        return new Gson().fromJson(CloudServer.recipe(menuId), CookBook.class);
    }

    private static List<String> names(List<CookBook> books) {
        List<String> names = new ArrayList<String>();
        for (CookBook book : books) {
            names.add(book.getName());
        }
        return names;
    }

    @Test
    public void cloudCacheIsOrderedAndLoadsContent() {
        signedIn("13800000014", "secret14");
        CookBookDao dao = CookBookDao.getInstance(app());
        // The recipes are saved as 2, 3, 1 but are expected back as 3, 1, 2. That order matches
        // neither insertion nor menu ID, so the query applies its own ordering.
        dao.saveCookBook(seed(2), 1);
        dao.saveCookBook(seed(3), 1);
        dao.saveCookBook(seed(1), 1);
        assertEquals(Arrays.asList("皮蛋瘦肉粥", "红烧肉", "番茄炒蛋"), names(dao.getCloudCookBooks()));
        // The middle entry must have its steps and both ingredient lists loaded, not just its list
        // row.
        CookBook cached = dao.getCloudCookBooks().get(1);
        assertEquals(3, cached.getContent().getCookSteps().size());
        assertEquals(1, cached.getContent().getMainIngredients().size());
        assertEquals(3, cached.getContent().getMinorIngredients().size());
    }

    @Test
    public void recommendedAndChefCachesAreKeptApartPerUser() {
        signedIn("13800000014", "secret14");
        CookBookDao dao = CookBookDao.getInstance(app());
        dao.saveRecommendCookBooks(Arrays.asList(seed(1), seed(3)));
        // The second save replaces the first, leaving only 红豆沙.
        dao.saveRecommendCookBooks(Arrays.asList(seed(5)));
        dao.saveMasterCookBooks(Arrays.asList(seed(2), seed(4)));
        assertEquals(Arrays.asList("红豆沙"), names(dao.getRecommendCookBooks()));
        assertEquals(2, dao.getMasterCookBooks().size());
        // Neither list leaks into the cloud cache.
        assertTrue(dao.getCloudCookBooks().isEmpty());
        // Recipe 2 is downloaded, then the chef list is cleared and refilled. The download must
        // survive that, and the chef list must be back at two.
        dao.downloadCookBook(seed(2));
        dao.deleteMasterCookBooks();
        dao.saveMasterCookBooks(Arrays.asList(seed(2), seed(4)));
        assertEquals(2, dao.getMasterCookBooks().size());
        assertEquals(1, dao.getDownloadCookBooks().size());

        // The DAO is reset with setNull and fetched again after a new sign-in; the first user's
        // recommendations must not show.
        signedIn("13800000015", "secret15");
        CookBookDao.setNull();
        assertTrue(CookBookDao.getInstance(app()).getRecommendCookBooks().isEmpty());
    }
}
