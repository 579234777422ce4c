/*
 * Browses cloud and local recipe lists through the app's screens and checks the rows against
 * CloudServer's seed data. Every test starts from cloudTab, which signs in as USER, opens the
 * cloud tab, and waits for the ten hot recipes. Helpers read names from list adapters, take the
 * last fragment as the one on top, and pick pager pages by child index. Some tests call
 * CloudServer.stop() to check that a failed refresh does not crash and that the cache alone can
 * fill the screens.
 */
package com.syralin.cooker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.syralin.cooker.activity.CheckStepMoreActivity;
import com.syralin.cooker.activity.MenuDetailActivity;
import com.syralin.cooker.activity.PlayVideoActivity;
import com.syralin.cooker.activity.ShowLineInfoActivity;
import com.syralin.cooker.commonlib.bean.CookBook;
import com.syralin.cooker.commonlib.bean.Master;
import com.syralin.cooker.fragment.CloudKindListFragment;
import com.syralin.cooker.fragment.MasterDetailFragment;
import com.syralin.cooker.fragment.MasterListFragment;
import com.syralin.cooker.fragment.MyMenuFragment;
import com.syralin.cooker.db.CookBookDao;
import com.syralin.cooker.db.MasterDao;
import com.syralin.cooker.stub.CloudServer;
import com.velrotro.cloud.sdk.utils.ConstantUtils;
import com.velrotro.cloud.sdk.utils.httpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Recipe browsing jobs R1, R2, R3, R8 and R10 through the app's screens, against the cloud stand-in's seed. */
public class RecipeBrowsingJobsTest extends AppTestBase {

    /**
     * Every test signs in as this account, with the password "secret13".
     */
    private static final String USER = "13800000013";
    /** The cloud home's hot list: the ten most downloaded recipes that the seed holds. */
    private static final List<String> HOT = Arrays.asList("皮蛋瘦肉粥", "电饭煲蛋糕", "红烧肉", "番茄炒蛋", "玉米排骨汤", "红豆沙",
            "米饭1", "米饭2", "米饭3", "米饭4");

    /**
     * cloudTab returns only after the hot list shows HOT.size() names, so every test begins with a
     * loaded list.
     */
    private MainActivity cloudTab() throws Exception {
        signedIn(USER, "secret13");
        final MainActivity act = start(MainActivity.class);
        act.findViewById(R.id.tv_cloud).performClick();
        idle();
        final ListView hot = (ListView) act.findViewById(R.id.cloud_hot_list);
        waitUntil("hot list", () -> names(hot).size() == HOT.size());
        return act;
    }

    /**
     * The last fragment in getFragments() is taken as the one on top. An empty list would make
     * list.get(-1) throw.
     */
    private static Fragment top(Activity act) {
        List<Fragment> list = new ArrayList<Fragment>(act.getFragmentManager().getFragments());
        return list.get(list.size() - 1);
    }

    /** The recipe (or chef) names that a list shows, header and footer rows left out. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        // The adapter is re-checked on each pass, so a list with no adapter yet yields an empty
        // list, which waitUntil keeps polling.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof CookBook) {
                names.add(((CookBook) item).getName());
            } else if (item instanceof Master) {
                names.add(((Master) item).getName());
            }
        }
        return names;
    }

    /** The list on page i of a fragment's pager. */
    private static ListView page(Fragment frag, int pagerId, int i) {
        // Page i is taken as child view i of the pager found in the fragment's view.
        return (ListView) ((ViewGroup) frag.getView().findViewById(pagerId)).getChildAt(i);
    }

    private static void tapRow(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // && binds tighter than ||, so each side is a full type-and-name test. The first row
            // that matches on either side is clicked.
            if (item instanceof CookBook && ((CookBook) item).getName().equals(name)
                    || item instanceof Master && ((Master) item).getName().equals(name)) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // A name that is not found fails with the names the list did show.
        throw new AssertionError(name + " not in " + names(list));
    }

    private static Fragment search(MainActivity act, String word) {
        ((EditText) act.findViewById(R.id.search)).setText(word);
        act.findViewById(R.id.iv_search).performClick();
        idle();
        // The returned fragment is whatever is on top after the search, meaning the results list
        // or, for a refused search, the cloud home itself.
        return top(act);
    }

    @Test
    public void cloudHomeShowsBannerHotListCategoriesAndSearches() throws Exception {
        MainActivity act = cloudTab();
        ListView hot = (ListView) act.findViewById(R.id.cloud_hot_list);
        assertEquals(HOT, names(hot));
        // The banner dots sit in the hot list's header, so they are found through the list view.
        // Three dots are expected.
        waitUntil("banner dots", () -> ((ViewGroup) hot.findViewById(R.id.llyt_pointcontainer)).getChildCount() == 3);
        assertTrue(((android.widget.GridView) act.findViewById(R.id.kindFun)).getAdapter().getCount() > 0);

        // A search of only spaces is refused with a toast and leaves CloudFragment on top.
        assertTrue(search(act, "  ") instanceof com.syralin.cooker.fragment.CloudFragment);
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        final Fragment two = search(act, "红");
        waitUntil("two matches", () -> names(page(two, R.id.cloud_vp, 0)).size() == 2);
        // "红" matches exactly two recipes, listed in this order on the first results page.
        assertEquals(Arrays.asList("红烧肉", "红豆沙"), names(page(two, R.id.cloud_vp, 0)));
    }

    /** Taps the category named on the cloud home and returns its list. */
    private static CloudKindListFragment category(MainActivity act, String name) {
        android.widget.GridView kinds = (android.widget.GridView) act.findViewById(R.id.kindFun);
        int at = -1;
        for (int i = 0; i < kinds.getAdapter().getCount(); i++) {
            // The scan runs to the end, so if two labels had the same name the last one would be
            // tapped.
            if (name.equals(((com.syralin.cooker.commonlib.bean.Lable) kinds.getAdapter().getItem(i)).getName())) {
                at = i;
            }
        }
        kinds.performItemClick(null, at, at);
        idle();
        return (CloudKindListFragment) top(act);
    }

    @Test
    public void cloudListByCategoryHasHotAndNewTabsAndRefreshes() throws Exception {
        MainActivity act = cloudTab();
        final CloudKindListFragment list = category(act, "家常菜");
        final ListView hot = page(list, R.id.cloud_vp, 0);
        final ListView news = page(list, R.id.cloud_vp, 1);
        // Both tabs of "家常菜" hold the same two recipes, but the hot tab orders them 红烧肉 first and
        // the new tab 番茄炒蛋 first.
        waitUntil("both tabs", () -> names(hot).size() == 2 && names(news).size() == 2);
        assertEquals(Arrays.asList("红烧肉", "番茄炒蛋"), names(hot));
        assertEquals(Arrays.asList("番茄炒蛋", "红烧肉"), names(news));
        // Tapping rg_new moves the pager to page 1, the new tab.
        list.getView().findViewById(R.id.rg_new).performClick();
        assertEquals(1, ((ViewPager) list.getView().findViewById(R.id.cloud_vp)).getCurrentItem());
        ((zrc.widget.ZrcListView) news).refresh();
        // findText counts only a visible TextView, so the refresh-success text must actually be
        // showing.
        waitUntil("refreshed", () -> findText(news, "刷新成功") != null);
        // every row is in after one page of 20, so there is no load-more footer
        assertNull(((zrc.widget.ZrcListView) news).getFootable());
    }

    @Test
    public void aCategoryListLoadsItsNextPageAtItsEnd() throws Exception {
        final ListView hot = page(category(cloudTab(), "米饭"), R.id.cloud_vp, 0);
        // The "米饭" category's first page holds 20 rows.
        waitUntil("page one", () -> names(hot).size() == 20);
        // Selecting the second-to-last row reaches the list's end, which loads one more row as the
        // next page: 米饭21 at index 20.
        hot.setSelection(hot.getAdapter().getCount() - 2);
        waitUntil("page two", () -> names(hot).size() == 21);
        assertEquals("米饭21", names(hot).get(20));
    }

    @Test
    public void aCloudListLeftBeforeItsRequestTimesOutDoesNotCrash() throws Exception {
        MainActivity act = cloudTab();
        CloudKindListFragment list = category(act, "家常菜");
        final ListView hot = page(list, R.id.cloud_vp, 0);
        waitUntil("hot tab", () -> names(hot).size() == 2);
        // Stopping the server makes the refresh fail. Leaving the list and running the pending
        // transactions removes its fragment before that failure arrives.
        CloudServer.stop();
        ((zrc.widget.ZrcListView) hot).refresh();
        list.getView().findViewById(R.id.acttitle1_iv_back).performClick();
        act.getFragmentManager().executePendingTransactions();
        // The failure text must still appear in the detached list, so the test only passes if
        // handling the late reply does not crash.
        waitUntil("the failed refresh", () -> findText(hot, "刷新失败") != null);
    }

    private static String findText(View v, String text) {
        // Only the view's own visibility is checked, so a visible TextView inside a hidden parent
        // still counts.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.getVisibility() == View.VISIBLE) {
            return text;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = findText(((ViewGroup) v).getChildAt(i), text);
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }

    @Test
    public void recipeDetailOpensStepsCurveAndVideo() throws Exception {
        MainActivity act = cloudTab();
        tapRow((ListView) act.findViewById(R.id.cloud_hot_list), "皮蛋瘦肉粥");
        Intent intent = nextStarted();
        MenuDetailActivity detail = start(MenuDetailActivity.class, intent);
        assertEquals("皮蛋瘦肉粥", ((TextView) detail.findViewById(R.id.acttitle1_tv_title)).getText().toString());
        ListView steps = (ListView) detail.findViewById(R.id.detail_prodution_step_list);
        // 皮蛋瘦肉粥 has two steps. Tapping step 1 opens a viewer that holds both, not just the tapped
        // one.
        assertEquals(2, steps.getAdapter().getCount());
        steps.performItemClick(null, 1, 1);
        CheckStepMoreActivity stepViewer = start(CheckStepMoreActivity.class, nextStarted());
        assertEquals(2, ((ViewGroup) stepViewer.findViewById(R.id.container)).getChildCount());

        ViewGroup curve = (ViewGroup) detail.findViewById(R.id.detail_show_line_llt);
        // The curve area has one child per curve step; tapping the first opens a viewer listing
        // both steps.
        assertEquals(2, curve.getChildCount());
        curve.getChildAt(0).performClick();
        ShowLineInfoActivity curveViewer = start(ShowLineInfoActivity.class, nextStarted());
        assertEquals(2, ((ViewGroup) curveViewer.findViewById(R.id.show_line_info_llt)).getChildCount());

        detail.findViewById(R.id.play_video_btn).performClick();
        Intent video = nextStarted();
        // The video button passes the recipe's URL in the "video_url" extra, and that intent then
        // starts the player.
        assertEquals("http://cloud.example/video/zhou.mp4", video.getStringExtra("video_url"));
        start(PlayVideoActivity.class, video);
    }

    @Test
    public void chefsListRecipesAndChefDetail() throws Exception {
        MainActivity act = cloudTab();
        act.findViewById(R.id.cloudfragment_iv_master).performClick();
        idle();
        final MasterListFragment chefs = (MasterListFragment) top(act);
        final ListView masters = page(chefs, R.id.id_stickynavlayout_viewpager, 0);
        final ListView recipes = page(chefs, R.id.id_stickynavlayout_viewpager, 1);
        // The chef screen's page 0 lists two chefs, and page 1 lists four recipes.
        waitUntil("chefs", () -> names(masters).size() == 2 && names(recipes).size() == 4);
        tapRow(masters, "王师傅");
        final MasterDetailFragment chef = (MasterDetailFragment) top(act);
        final ListView hot = page(chef, R.id.id_stickynavlayout_viewpager, 0);
        waitUntil("chef recipes", () -> names(hot).size() == 2);
        // Only membership is checked for the chef's hot list, because its order is not asserted.
        assertTrue(names(hot).containsAll(Arrays.asList("番茄炒蛋", "电饭煲蛋糕")));
    }

    /** The recipe names under each group of an expandable list, as "group:name". */
    private static List<String> groups(ExpandableListView list) {
        List<String> rows = new ArrayList<String>();
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
                // Each row is the group object's toString, a colon, and the recipe name.
                rows.add(list.getExpandableListAdapter().getGroup(g) + ":"
                        + ((CookBook) list.getExpandableListAdapter().getChild(g, c)).getName());
            }
        }
        return rows;
    }

    @Test
    public void myRecipesShowDownloadedAndCreatedByCategory() throws Exception {
        Map<Object, Object> add = new HashMap<Object, Object>();
        // Creates a recipe for USER directly through the cloud API, reusing recipe 2's content, so
        // the created tab has an entry under "主食".
        add.put("method", "AddMenu");
        add.put("projectId", "5");
        add.put("currentUserId", USER);
        add.put("name", "我的米饭");
        add.put("keywords", "主食");
        add.put("content", CloudServer.recipe(2).get("content").toString());
        httpUtils.POST(ConstantUtils.Url + "cookbook", add);
        MainActivity act = cloudTab();
        tapRow((ListView) act.findViewById(R.id.cloud_hot_list), "皮蛋瘦肉粥");
        final MenuDetailActivity detail = start(MenuDetailActivity.class, nextStarted());
        detail.findViewById(R.id.detail_down_bt2).performClick();
        // The detail's download is complete once CookBookDao reports recipe id 3 as downloaded.
        waitUntil("download", () -> CookBookDao.getInstance(app()).isDownLoad(3));
        detail.finish();
        act.findViewById(R.id.tv_local).performClick();
        idle();
        Fragment mine = null;
        for (Fragment f : act.getFragmentManager().getFragments()) {
            // The last MyMenuFragment in the fragment list is used as the local screen.
            mine = f instanceof MyMenuFragment ? f : mine;
        }
        final ExpandableListView down = (ExpandableListView) page(mine, R.id.id_stickynavlayout_viewpager, 0);
        final ExpandableListView created = (ExpandableListView) page(mine, R.id.id_stickynavlayout_viewpager, 1);
        waitUntil("both tabs", () -> groups(down).size() == 1 && groups(created).size() == 1);
        assertEquals(Arrays.asList("汤粥:皮蛋瘦肉粥"), groups(down));
        assertEquals(Arrays.asList("主食:我的米饭"), groups(created));
        down.expandGroup(0);
        // With group 0 expanded, flat position 1 is its first child.
        down.performItemClick(null, 1, 1);
        Intent open = nextStarted();
        // A downloaded row opens the detail with the extra "resource" set to 1. The detail then
        // shows the stored steps and "已下载" (downloaded) on its download button.
        assertEquals(1, open.getIntExtra("resource", 0));
        MenuDetailActivity cached = start(MenuDetailActivity.class, open);
        assertEquals(2, ((ListView) cached.findViewById(R.id.detail_prodution_step_list)).getAdapter().getCount());
        assertEquals("已下载", ((TextView) cached.findViewById(R.id.detail_down_bt2)).getText().toString());
    }

    @Test
    public void cloudHomeAndChefsShowFromTheCacheWithoutTheCloud() throws Exception {
        MainActivity act = cloudTab();
        act.findViewById(R.id.cloudfragment_iv_master).performClick();
        final CookBookDao dao = CookBookDao.getInstance(app());
        // Visiting the cloud home and the chef screen fills the cache: ten cloud recipes, three
        // recommended, two chefs and four chef recipes.
        waitUntil("cache", () -> dao.getCloudCookBooks().size() == HOT.size() && dao.getRecommendCookBooks().size() == 3
                && MasterDao.getInstance(app()).getMasters().size() == 2 && dao.getMasterCookBooks().size() == 4);
        CloudServer.stop();
        // With the server stopped, a new main screen must show the same hot list, banner dots,
        // recipe curve and chefs from the cache alone.
        MainActivity offline = start(MainActivity.class);
        offline.findViewById(R.id.tv_cloud).performClick();
        idle();
        ListView hot = (ListView) offline.findViewById(R.id.cloud_hot_list);
        assertEquals(HOT, names(hot));
        assertEquals(3, ((ViewGroup) hot.findViewById(R.id.llyt_pointcontainer)).getChildCount());
        tapRow(hot, "红烧肉");
        MenuDetailActivity detail = start(MenuDetailActivity.class, nextStarted());
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.detail_show_line_llt)).getChildCount());
        offline.findViewById(R.id.cloudfragment_iv_master).performClick();
        idle();
        Fragment chefs = top(offline);
        assertEquals(Arrays.asList("王师傅", "李大厨"), names(page(chefs, R.id.id_stickynavlayout_viewpager, 0)));
        assertEquals(4, names(page(chefs, R.id.id_stickynavlayout_viewpager, 1)).size());
    }
}
