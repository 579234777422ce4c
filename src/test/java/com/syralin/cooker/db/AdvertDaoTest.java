/*
 * Checks that AdvertDao.saveAdverts replaces the stored adverts rather than appending to them, and
 * that saving an empty list leaves none.
 */
package com.syralin.cooker.db;

import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.commonlib.bean.Advert;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdvertDaoTest extends AppTestBase {

    /**
     * Only the name is set, which is enough to tell the saved rows apart.
     */
    private static Advert advert(String name) {
        Advert advert = new Advert();
        advert.setAname(name);
        return advert;
    }

    @Test
    public void savingReplacesTheStoredAdvertsAndAnEmptyListClearsThem() {
        AdvertDao dao = AdvertDao.getInstance();
        dao.saveAdverts(Arrays.asList(advert("a"), advert("b")));
        // This second save must drop a and b, so exactly one row, c, remains.
        dao.saveAdverts(Arrays.asList(advert("c")));
        List<Advert> stored = dao.getAllAdverts();
        assertEquals(1, stored.size());
        assertEquals("c", stored.get(0).getAname());

        dao.saveAdverts(new ArrayList<Advert>());
        assertTrue(dao.getAllAdverts().isEmpty());
    }
}
