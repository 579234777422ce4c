/*
 * Lazily created singleton that reads all stored Advert rows and replaces them with a new list
 * through LitePal.
 */
package com.syralin.cooker.db;

import com.syralin.cooker.commonlib.bean.Advert;

import java.util.List;

import org.litepal.crud.DataSupport;

public class AdvertDao {
    private static AdvertDao mDao;

    private AdvertDao() {
    }

    public static synchronized AdvertDao getInstance() {
        if (mDao == null) {
            mDao = new AdvertDao();
        }
        return mDao;
    }

    public List<Advert> getAllAdverts() {
        return DataSupport.findAll(Advert.class);
    }

    public void saveAdverts(List<Advert> data) {
        // Clearing first leaves exactly the given adverts stored; an empty list empties the table.
        DataSupport.deleteAll(Advert.class);
        for (Advert advert : data) {
            advert.save();
        }
    }

}
