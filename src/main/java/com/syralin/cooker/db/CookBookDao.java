/*
 * Persists cookbooks per user with LitePal, where the flag column marks the category and
 * isDownload marks a local download, so one row can carry both. The user id is read once when the
 * singleton is built, and setNull must be called for a later getInstance to pick up a different
 * user. saveCookBook is the shared write path for the download and bulk-save methods, and the
 * delete methods either remove a row or only clear its flag or download mark, depending on whether
 * the other mark still needs it.
 */
package com.syralin.cooker.db;

import android.content.ContentValues;
import android.content.Context;

import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.CookBookContent;
import com.syralin.cooker.commonlib.bean.CookStep;
import com.syralin.cooker.commonlib.bean.Ingredient;
import com.syralin.cooker.commonlib.bean.MakeStep;

import java.util.List;

import org.litepal.crud.DataSupport;

public class CookBookDao {
    private static CookBookDao mCookBookDao;
    private String userId;

    private CookBookDao(Context context) {
        userId = AppConfig.getInstance(context).getUserID();
    }

    public static synchronized CookBookDao getInstance(Context context) {
        if (mCookBookDao == null) {
            mCookBookDao = new CookBookDao(context);
        }
        return mCookBookDao;
    }

    public static void setNull() {
        mCookBookDao = null;
    }

    /**
     * 保存菜谱
     *
     * @param flag     4:收藏，3：推荐，2:自创，1:云菜谱
     */
    public synchronized void saveCookBook(CookBook cookBook, int flag) {
        // Sets category and owner on the book, then saves each cook step, make step and ingredient
        // before the content and the content before the book, so every child has a stored row
        // before its owner is saved.
        cookBook.setFlag(flag);
        cookBook.setUserId(userId);
        CookBookContent cc = cookBook.getContent();
        List<Ingredient> mainIngredients = cc.getMainIngredients();
        List<Ingredient> minorIngredients = cc.getMinorIngredients();
        List<MakeStep> makeSteps = cc.getMakeSteps();
        List<CookStep> cookSteps = cc.getCookSteps();

        // Null lists are skipped; the set calls put the same list back on the content.
        if (cookSteps != null) {
            for (CookStep step : cookSteps) {
                step.save();
            }
        }
        cc.setCookSteps(cookSteps);
        if (makeSteps != null) {
            for (MakeStep step : makeSteps) {
                step.save();
            }
        }
        cc.setMakeSteps(makeSteps);
        if (mainIngredients != null) {
            for (Ingredient ingredient : mainIngredients) {
                //0 means this is main ingredient
                ingredient.setCategory(0);
                ingredient.save();
            }
        }
        cc.setMainIngredients(mainIngredients);

        if (minorIngredients != null) {
            for (Ingredient ingredient : minorIngredients) {
                //1 means this is minor ingredient
                ingredient.setCategory(1);
                ingredient.save();
            }
        }

        cc.setMinorIngredients(minorIngredients);

        cc.save();
        // The back-link to the book is set only after the content row exists, right before the
        // book itself is saved.
        cc.setCookbook(cookBook);
        cookBook.save();
    }

    /**
     * 是否下载到云菜谱
     *
     * @param menuId 菜谱ID
     */
    public boolean isDownLoad(int menuId) {
        boolean isdowns = false;
        // Only the first match is checked; no row for this user and menu gives false.
        List<CookBook> cookBooks = DataSupport.where("menuId=? and  userId=? ", menuId + "", userId).find(CookBook.class);
        if ((cookBooks != null) && (cookBooks.size() > 0)) {
            CookBook cookBook = cookBooks.get(0);
            isdowns = cookBook.isDownload();
        }
        return isdowns;
    }

    /**
     * 云菜谱下载菜谱
     */
    public void downloadCookBook(CookBook cookBook) {


        int menuId = cookBook.getMenuId();
        List<CookBook> localBooks = DataSupport.where("menuId=? and userId=?", menuId + "", userId).find(CookBook.class);
        // An existing row for this user keeps its flag and only gets isDownload set; otherwise the
        // book is stored new as a cloud book (flag 1) marked downloaded.
        if ((localBooks != null) && (localBooks.size() > 0)) {
            CookBook localBook = localBooks.get(0);
            ContentValues values = new ContentValues();
            values.put("isDownload", true);
            DataSupport.update(CookBook.class, values, localBook.getId());
        } else {
            cookBook.setDownload(true);
            saveCookBook(cookBook, 1);
        }
    }

    /**
     * 获取云菜谱
     */
    public List<CookBook> getCloudCookBooks() {
        // Sorted by downloadNumber, highest first.
        return DataSupport.where("flag=? and userId=? ", "1", userId).order("downloadNumber desc").find(CookBook.class);
    }

    /**
     * 清空云菜谱
     */
    public void deleteCloudCookBooks() {
        List<CookBook> list = getCloudCookBooks();
        if (list != null) {
            for (CookBook cookBook : list) {
                // Downloaded cloud books survive with flag 0, leaving the cloud list but staying
                // in getDownloadCookBooks; undownloaded ones are deleted.
                if (cookBook.isDownload()) {
                    long cookBookId = cookBook.getId();
                    ContentValues values = new ContentValues();
                    values.put("flag", 0);
                    DataSupport.update(CookBook.class, values, cookBookId);
                } else {
                    cookBook.delete();
                }
            }
        }
    }

    /**
     * 获取已下载的菜谱
     */
    public List<CookBook> getDownloadCookBooks() {
        return DataSupport.where("isDownload=? and userId=? ", "1", userId).find(CookBook.class);
    }

    /**
     * 删除已下载的菜谱
     *
     * @param menuId 菜谱ID
     */
    public void deleteDownload(int menuId) {
        List<CookBook> list = DataSupport.where("menuId=? and userId=?", menuId + "", userId).find(CookBook.class);
        if ((list != null) && (list.size() > 0)) {
            CookBook cookBook = list.get(0);
            int flag = cookBook.getFlag();
            // Cloud and self-created rows stay listed under their flag with the download mark
            // cleared; any other flag, such as 0 left by deleteCloudCookBooks or 3 or 4, deletes
            // the row. Example: a cloud book cleared earlier has flag 0, so removing its download
            // deletes it.
            if ((flag == 1) || (flag == 2)) {
                ContentValues values = new ContentValues();
                values.put("isDownload", false);
                long cookBookId = cookBook.getId();
                DataSupport.update(CookBook.class, values, cookBookId);
            } else {
                cookBook.delete();
            }
        }
    }

    /**
     * 获取自创菜谱
     */
    public List<CookBook> getCreateCookBooks() {
        return DataSupport.where("flag=? and  userId=?", "2", userId).find(CookBook.class);
    }

    /**
     * 保存自创菜谱
     */
    public void saveCreateCookBooks(List<CookBook> cookbooks) {

        // Replaces this user's self-created rows wholesale; an empty list just removes them.
        DataSupport.deleteAll(CookBook.class, "flag=? and userId=?", "2", userId);
        for (CookBook cookBook : cookbooks) {
            this.saveCookBook(cookBook, 2);
        }
    }

    /**
     * 保存收藏菜谱
     */
    public void saveMasterCookBooks(List<CookBook> cookbooks) {

        // Unlike the create and recommend savers, existing favorites are not removed before
        // saving.
        for (CookBook cookBook : cookbooks) {
            this.saveCookBook(cookBook, 4);
        }
    }

    /**
     * 清空收藏菜谱
     */
    public void deleteMasterCookBooks() {
        // Removes favorites that are not downloaded; downloaded ones lose flag 4 and stay as
        // downloads. isDownload is matched as "0" and "1" in these queries.
        DataSupport.deleteAll(CookBook.class, "flag=? and userId=?  and isDownload=?", "4", userId, "0");
        ContentValues values = new ContentValues();
        values.put("flag", 0);
        DataSupport.updateAll(CookBook.class, values, "flag=? and userId=?", "4", userId);

    }

    /**
     * 添加自创菜谱
     */
    public void addOrUpdateCookBook(CookBook cookBook) {

        // This lookup matches menuId across every user, not just userId, and deletes the first hit
        // before saving a fresh self-created copy with download cleared.
        List<CookBook> list = DataSupport.where("menuId=?", cookBook.getMenuId() + "").find(CookBook.class);
        if ((list != null) && (list.size() > 0)) {
            list.get(0).delete();
        }
        cookBook.setDownload(false);
        saveCookBook(cookBook, 2);
    }

    /**
     * 删除自创菜谱
     */
    public void deleteCreateCookBook(CookBook cookBook) {
        // Only the current user's self-created row is matched, and only the first match is
        // deleted.
        List<CookBook> list = DataSupport.where("menuId=? and userId=? and flag=?", cookBook.getMenuId() + "", userId, "2").find(CookBook.class);
        if ((list != null) && (list.size() > 0)) {
            list.get(0).delete();
        }
    }

    /**
     * 保存推荐菜谱
     */
    public void saveRecommendCookBooks(List<CookBook> cookBooks) {
        // Replaces this user's recommended rows with the given list.
        DataSupport.deleteAll(CookBook.class, "flag=? and userId=?", "3", userId);
        for (CookBook cookBook : cookBooks) {
            this.saveCookBook(cookBook, 3);
        }
    }

    /**
     * 获取推荐菜谱
     */
    public List<CookBook> getRecommendCookBooks() {
        return DataSupport.where("flag=? and  userId=?", "3", userId).find(CookBook.class);
    }

    /**
     * 获取收藏菜谱
     */
    public List<CookBook> getMasterCookBooks() {
        return DataSupport.where("flag=? and userId=?", "4", userId).find(CookBook.class);
    }
}
