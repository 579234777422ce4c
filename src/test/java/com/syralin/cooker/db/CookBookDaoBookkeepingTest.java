/*
 * Exercises CookBookDao's bookkeeping for downloaded recipes and for the user's own recipes. A
 * download may reuse a row already cached from the cloud list; an own recipe is replaced by its
 * menu ID. Before each test, signIn signs in first and only then fetches the DAO.
 */
package com.syralin.cooker.db;

import com.google.gson.Gson;
import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.stub.CloudServer;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** CookBookDao's rows for downloaded (R4, R5) and own (R9) recipes. */
public class CookBookDaoBookkeepingTest extends AppTestBase {

    private CookBookDao dao;

    @Before
    public void signIn() {
        signedIn("13800000014", "secret14");
        dao = CookBookDao.getInstance(app());
    }

    /**
     * Parses the server's JSON for a menu ID into a CookBook, as a cloud reply would arrive.
     */
    private static CookBook cloud(int menuId) {
        return new Gson().fromJson(CloudServer.recipe(menuId), CookBook.class);
    }

    @Test
    public void downloadMarksTheCachedRowOrSavesOneAndDeleteUndoesIt() {
        // Recipe 1 is cached and then downloaded, while recipe 2 is downloaded without being
        // cached. The cloud query counts two afterwards, so recipe 1 was not stored twice, and the
        // uncached download became a row that the cloud query also returns.
        dao.saveCookBook(cloud(1), 1);
        dao.downloadCookBook(cloud(1));
        dao.downloadCookBook(cloud(2));
        assertEquals(2, dao.getCloudCookBooks().size());
        assertEquals(2, dao.getDownloadCookBooks().size());
        assertTrue(dao.isDownLoad(2));
        // The second download keeps its parsed content: recipe 2 has two steps.
        assertEquals(2, dao.getDownloadCookBooks().get(1).getContent().getCookSteps().size());

        // Removing a download leaves the row cached, so the cloud count stays at two.
        dao.deleteDownload(1);
        assertFalse(dao.isDownLoad(1));
        assertEquals(2, dao.getCloudCookBooks().size());

        // Clearing the cloud cache keeps rows that are still downloads, so recipe 2 survives until
        // its own deleteDownload.
        dao.deleteCloudCookBooks();
        assertEquals(0, dao.getCloudCookBooks().size());
        assertTrue(dao.isDownLoad(2));
        dao.deleteDownload(2);
        assertTrue(dao.getDownloadCookBooks().isEmpty());
    }

    @Test
    public void anOwnRecipeIsReplacedOnUpdateAndDeleted() {
        CookBook own = cloud(3);
        // Both copies share menu ID 50, so the second add must replace the first rather than add a
        // row.
        own.setMenuId(50);
        dao.addOrUpdateCookBook(own);
        CookBook renamed = cloud(3);
        renamed.setMenuId(50);
        renamed.setName("新粥");
        dao.addOrUpdateCookBook(renamed);
        assertEquals(1, dao.getCreateCookBooks().size());
        assertEquals("新粥", dao.getCreateCookBooks().get(0).getName());
        // An own recipe is not flagged as downloaded.
        assertFalse(dao.getCreateCookBooks().get(0).isDownload());

        dao.deleteCreateCookBook(renamed);
        assertTrue(dao.getCreateCookBooks().isEmpty());
    }
}
