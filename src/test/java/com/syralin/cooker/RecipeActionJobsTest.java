/*
 * Drives the recipe screens end to end under Robolectric. Each test signs in, or connects a
 * cooker, through AppTestBase helpers, taps views by id, and then checks toasts, dialogs, the
 * local CookBookDao, and what CloudServer and XPGConnectClient recorded. The private helpers at
 * the bottom script repeated interactions: opening a hot-list recipe, confirming a two-button
 * dialog, feeding a camera photo, filling an ingredient row, adding a curve step, and passing an
 * activity result back. Checks on cloud or cooker state sit inside waitUntil polls rather than
 * after a single idle, because the app finishes these actions off the main looper.
 */
package com.syralin.cooker;

import android.app.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.landatia.xpgconnect.XPGConnectClient;
import com.google.gson.JsonObject;
import com.syralin.cooker.activity.CheckStepMoreActivity;
import com.syralin.cooker.activity.CreateMenuActivity;
import com.syralin.cooker.activity.CreateStepLineActivity;
import com.syralin.cooker.activity.CookingActivity;
import com.syralin.cooker.activity.KindSelectActivity;
import com.syralin.cooker.activity.MenuDetailActivity;
import com.syralin.cooker.commonlib.bean.Lable;
import com.syralin.cooker.commonlib.bean.CookBook;

import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.db.CookBookDao;
import com.syralin.cooker.stub.CloudServer;
import com.sina.weibo.sdk.net.openapi.ShareWeiboApi;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Arrays;

import java.util.HashSet;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs R4–R7, R9 and R11: download, delete, cook, share and create recipes. */
public class RecipeActionJobsTest extends AppTestBase {

    /**
     * Every test here uses this account with the password "secret14", and
     * CloudServer.recipesBy(PHONE) later counts the recipes it created.
     */
    private static final String PHONE = "13800000014";

    /** Opens the cloud tab and taps the hot-list row of the recipe named. */
    private MenuDetailActivity openCloudRecipe(MainActivity main, final String name) throws Exception {
        // Tapping the cloud tab starts the hot-list load, and idle runs the pending main-looper
        // work so the list view exists before it is looked up.
        main.findViewById(R.id.tv_cloud).performClick();
        idle();
        final ListView hot = (ListView) main.findViewById(R.id.cloud_hot_list);
        // Polls until the adapter exists and holds more than six rows. The loop below scans only
        // the rows present at that moment.
        waitUntil("the hot list", new Callable<Boolean>() {
            public Boolean call() {
                return hot.getAdapter() != null && hot.getAdapter().getCount() > 6;
            }
        });
        for (int i = 0; i < hot.getAdapter().getCount(); i++) {
            Object item = hot.getAdapter().getItem(i);
            // Rows that are not CookBook entries are skipped, and only the first row with a
            // matching name is clicked. With no match nothing is clicked, and the lines below
            // still expect a detail screen to have been started.
            if (item instanceof CookBook && name.equals(((CookBook) item).getName())) {
                hot.performItemClick(null, i, 0);
                break;
            }
        }
        // The detail activity is built from the intent the row click queued, so the returned
        // screen is the one the app itself asked for.
        top(MenuDetailActivity.class);
        return start(MenuDetailActivity.class, nextStarted());
    }

    @Test
    public void downloadsARecipeAndDeletesIt() throws Exception {
        signedIn(PHONE, "secret14");
        MainActivity main = start(MainActivity.class);
        MenuDetailActivity detail = openCloudRecipe(main, "番茄炒蛋");
        // The toast is checked straight after the click, so the success message must be shown
        // synchronously. The cloud's download counter is updated later and is polled below.
        detail.findViewById(R.id.detail_down_bt2).performClick();
        assertEquals("下载成功！", ShadowToast.getTextOfLatestToast());
        waitUntil("the cloud download count", new Callable<Boolean>() {
            public Boolean call() {
                return CloudServer.recipe(2).get("downloadNumber").getAsInt() == 87;
            }
        });
        // Switching to the local tab rebuilds its list; child (0, 0) is the first recipe in the
        // first group, which here must be the one just downloaded.
        main.findViewById(R.id.tv_local).performClick();
        idle();
        ExpandableListAdapter mine = ((ExpandableListView) main.findViewById(R.id.id_stickynavlayout_innerscrollview))
                .getExpandableListAdapter();
        assertEquals("番茄炒蛋", ((CookBook) mine.getChild(0, 0)).getName());

        // Deletes from the same detail screen that downloaded the recipe. idle lets the dialog
        // appear before confirm reads its text, and afterwards both the screen and the download
        // table must be cleared.
        detail.findViewById(R.id.detail_delete_bt).performClick();
        idle();
        confirm("确定要删除番茄炒蛋吗？");
        assertTrue(detail.isFinishing());
        assertTrue(CookBookDao.getInstance(app()).getDownloadCookBooks().isEmpty());
    }

    @Test
    public void cooksADownloadedRecipeAndSavesItToTheCooker() throws Exception {
        // connectedCooker signs in with the same account and returns the main screen with a cooker
        // connection that the later XPGConnectClient sim calls inspect and drive.
        MainActivity main = connectedCooker(PHONE, "secret14");
        openCloudRecipe(main, "番茄炒蛋").findViewById(R.id.detail_down_bt2).performClick();
        main.findViewById(R.id.tv_local).performClick();
        // The two calls below expand group 0 and then click flat position 1. In an
        // ExpandableListView with group 0 expanded, position 0 is the group header and position 1
        // is that group's first child.
        idle();
        ((ExpandableListView) main.findViewById(R.id.id_stickynavlayout_innerscrollview)).expandGroup(0);
        ((ExpandableListView) main.findViewById(R.id.id_stickynavlayout_innerscrollview)).performItemClick(null, 1, 0);
        top(MenuDetailActivity.class);
        MenuDetailActivity detail = start(MenuDetailActivity.class, nextStarted());

        // Saving to the cooker first asks for confirmation. Only after confirm does the app send
        // its command, whose name and values the next lines read back.
        detail.findViewById(R.id.detail_up_bt).performClick();
        confirm("确定要将番茄炒蛋保存到饭煲吗？");
        // copyOfRange(…, 5, 16) takes the eleven values at indexes 5 to 15, because the end index
        // is exclusive.
        assertEquals("SendF2CustomCookerDownReq", XPGConnectClient.simLastCommand());
        assertArrayEquals(new int[] {0, 5, 120, 0, 0, 0, 8, 100, 0, 0, 0},
                Arrays.copyOfRange(XPGConnectClient.simLastValues(), 5, 16));
        // Three seconds of looper time let the cooker's reply arrive and the success alert appear.
        idleFor(3000);
        assertEquals("菜谱已保存到饭煲！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        detail.findViewById(R.id.detail_cook_bt).performClick();
        idle();
        // the keep-warm box shows what is sent: on, left alone
        assertTrue(((CheckBox) detail.findViewById(R.id.create_baowen_switch)).isChecked());
        // After the cook confirmation and a second of looper time, the cooker's reported mode and
        // the fourth sent value must match what this recipe starts.
        detail.findViewById(R.id.confirm_cook_bt).performClick();
        idleFor(1000);
        assertEquals(21, (int) XPGConnectClient.simState().get("mode"));
        assertEquals(0x5A, XPGConnectClient.simLastValues()[3]);
        // build, not start, is used so the test keeps the controller and can close this
        // CookingActivity itself after backing out of it.
        ActivityController<CookingActivity> screenA = build(CookingActivity.class, nextStarted(CookingActivity.class));
        CookingActivity cooking = screenA.get();
        top(CookingActivity.class);
        // The cloud links the cooker's MAC to menu id 2 only after cooking starts, so the test
        // polls for it.
        waitUntil("the cloud to record the cooker's recipe", new Callable<Boolean>() {
            public Boolean call() {
                return Integer.valueOf(2).equals(CloudServer.deviceMenuId(XPGConnectClient.SIM_MAC));
            }
        });

        // A (2 steps) ends in keep-warm with its screen open; then B (红烧肉, 3 steps) is cooked
        XPGConnectClient.simAdvanceMinutes(5);
        // Each advance is followed by a second of looper time so the cooking screen can pick up
        // the new cooker state before the next jump.
        idleFor(1000);
        XPGConnectClient.simAdvanceMinutes(8);
        idleFor(1000);
        // The remaining-time hint reads "保温中" once the recipe has run out and the cooker has gone
        // to keep-warm.
        assertEquals("保温中", ((TextView) cooking.findViewById(R.id.cooking_tv_remainingCookTime_hint)).getText().toString());
        // The back tap and screenA.close() take A's cooking screen through the rest of its
        // lifecycle, so it is gone before B starts.
        cooking.findViewById(R.id.acttitle1_iv_back).performClick();
        screenA.close();
        top(MainActivity.class);
        detail = openCloudRecipe(main, "红烧肉");
        detail.findViewById(R.id.detail_cook_bt).performClick();
        idle();
        // Because the cooker is keeping warm, cooking B first asks whether to stop the current
        // work. Confirming it is what lets the cook panel open.
        confirm("智能饭煲正在进行保温，是否停止当前工作？");
        idle();
        detail.findViewById(R.id.confirm_cook_bt).performClick();
        idleFor(1000);
        // The device's recorded menu id changes from 2 to 1 once B is sent.
        waitUntil("the cloud to record B", new Callable<Boolean>() {
            public Boolean call() {
                return Integer.valueOf(1).equals(CloudServer.deviceMenuId(XPGConnectClient.SIM_MAC));
            }
        });
        // The cooking screen that confirming B queued is taken off the started queue but not
        // built. B's screen is instead reopened from the main screen's title-bar next button.
        nextStarted(CookingActivity.class);
        top(MainActivity.class);
        main.findViewById(R.id.acttitle1_iv_next).performClick();
        cooking = start(CookingActivity.class, nextStarted(CookingActivity.class));
        top(CookingActivity.class);
        // After 76 more minutes the reopened screen must still show B's title and one row in
        // cooking_llt_addLine for each of its three steps.
        XPGConnectClient.simAdvanceMinutes(76);
        idleFor(1000);
        assertEquals("红烧肉", ((TextView) cooking.findViewById(R.id.acttitle1_tv_title)).getText().toString());
        assertEquals(3, ((ViewGroup) cooking.findViewById(R.id.cooking_llt_addLine)).getChildCount());
    }

    @Test
    public void createsEditsAndDeletesARecipe() throws Exception {
        signedIn(PHONE, "secret14");
        MainActivity main = start(MainActivity.class);
        // The form is opened only after the main screen has loaded Global.unitStr, the unit list
        // the ingredient rows use.
        waitUntil("the unit list", new Callable<Boolean>() {
            public Boolean call() {
                return Global.unitStr != null;
            }
        });
        // photo() writes the camera output to a file, so external storage is reported as mounted
        // first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main.findViewById(R.id.tv_create).performClick();
        CreateMenuActivity create = start(CreateMenuActivity.class, nextStarted());
        // The form validates in order: with nothing filled, the category is reported missing
        // first, and after a category is chosen the name is reported next.
        create.findViewById(R.id.btn_next_step).performClick();
        assertEquals("请填写菜谱类别", ShadowToast.getTextOfLatestToast());
        create.findViewById(R.id.kind_select_llt).performClick();
        // peekNextStartedActivityForResult leaves the request queued, so that returnResult can
        // later consume it with getNextStartedActivityForResult.
        KindSelectActivity kinds = start(KindSelectActivity.class, shadowOf(create).peekNextStartedActivityForResult().intent);
        ((GridView) kinds.findViewById(R.id.kind_gridview)).performItemClick(null, 0, 0);
        // The label name of the first grid item is kept, because the saved recipe's keywords must
        // equal it.
        String category = ((Lable) ((GridView) kinds.findViewById(R.id.kind_gridview)).getAdapter().getItem(0)).getName();
        returnResult(create, kinds);
        create.findViewById(R.id.btn_next_step).performClick();
        assertEquals("请填写菜谱名", ShadowToast.getTextOfLatestToast());
        EditText name = (EditText) create.findViewById(R.id.creare_menu_name);
        shadowOf(create).setCurrentFocus(name);
        name.setText("南瓜饭");
        // Opening device selection and pressing the picker's OK accepts whatever value the picker
        // shows by default.
        create.findViewById(R.id.createmenu_tv_selectdevice).performClick();
        create.findViewById(R.id.yuyue_numberpicker_ok).performClick();
        photo(create, create.findViewById(R.id.take_photo_big));
        fillRow((ViewGroup) create.findViewById(R.id.create_zhuliao_llt), "南瓜", "200");
        fillRow((ViewGroup) create.findViewById(R.id.create_fuliao_llt), "盐", "1");
        // Adding a step gives the form a second step row, so indexes 0 and 1 below both exist.
        create.findViewById(R.id.create_add_step).performClick();
        ViewGroup steps = (ViewGroup) create.findViewById(R.id.create_step_llt);
        ((EditText) steps.getChildAt(0).findViewById(R.id.product_step)).setText("南瓜切块");
        ((EditText) steps.getChildAt(1).findViewById(R.id.product_step)).setText("加米煮熟");
        // Only the first step gets a photo, so exactly two images (the cover and step 1) should
        // reach the cloud.
        photo(create, steps.getChildAt(0).findViewById(R.id.im_img));
        // Saving with no heating step is refused with a toast. The two curve steps added next
        // become the two cookSteps checked below.
        create.findViewById(R.id.btn_next_step).performClick();
        create.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写加热步骤", ShadowToast.getTextOfLatestToast());
        curveStep(create, 10);
        curveStep(create, 20);

        create.findViewById(R.id.btn_save).performClick();
        waitUntil("the recipe on the cloud", new Callable<Boolean>() {
            public Boolean call() {
                return CloudServer.recipesBy(PHONE).size() == 1;
            }
        });
        JsonObject saved = CloudServer.recipesBy(PHONE).get(0);
        JsonObject content = saved.getAsJsonObject("content");
        assertEquals(category, saved.get("keywords").getAsString());
        // The set comparison proves the uploaded keys are exactly the cover and step-one image
        // keys. The size check that follows rules out a duplicate upload, which a set would hide.
        assertEquals(new HashSet<String>(CloudServer.uploadedKeys()), new HashSet<String>(Arrays.asList(content.get("image").getAsString(),
                content.getAsJsonArray("makeSteps").get(0).getAsJsonObject().get("image").getAsString())));
        assertEquals(2, CloudServer.uploadedKeys().size());
        assertEquals(2, content.getAsJsonArray("cookSteps").size());
        assertEquals("盐", content.getAsJsonArray("minorIngredients").get(0).getAsJsonObject().get("name").getAsString());
        // Saving opens the recipe's detail screen. The intent is kept so that same screen can be
        // started after the local list is checked.
        Intent shown = nextStarted(MenuDetailActivity.class);
        main.findViewById(R.id.tv_local).performClick();
        idle();
        // Page 1 of the local pager holds created recipes, and its first child must be the new
        // one.
        ViewGroup pages = (ViewGroup) main.findViewById(R.id.id_stickynavlayout_viewpager);
        assertEquals("南瓜饭", ((CookBook) ((ExpandableListView) pages.getChildAt(1)).getExpandableListAdapter().getChild(0, 0)).getName());

        MenuDetailActivity detail = start(MenuDetailActivity.class, shown);
        detail.findViewById(R.id.detail_edit_bt).performClick();
        // The edit button opens CreateMenuActivity prefilled with this recipe. Only the name is
        // changed before saving.
        CreateMenuActivity edit = start(CreateMenuActivity.class, nextStarted());
        name = (EditText) edit.findViewById(R.id.creare_menu_name);
        shadowOf(edit).setCurrentFocus(name);
        name.setText("南瓜焖饭");
        edit.findViewById(R.id.btn_next_step).performClick();
        edit.findViewById(R.id.btn_save).performClick();
        // The menuId assigned by the cloud on the first save identifies the record that the edit
        // and the delete must act on.
        final int menuId = saved.get("menuId").getAsInt();
        waitUntil("the edit on the cloud", new Callable<Boolean>() {
            public Boolean call() {
                return "南瓜焖饭".equals(CloudServer.recipe(menuId).get("name").getAsString());
            }
        });
        // The edit replaced the record instead of adding one, so the account still owns exactly
        // one recipe.
        assertEquals(1, CloudServer.recipesBy(PHONE).size());

        // Deleting a created recipe removes it from the cloud, where CloudServer.recipe then
        // returns null.
        detail.findViewById(R.id.detail_delete_bt).performClick();
        confirm("确定要删除南瓜焖饭吗？");
        waitUntil("the recipe to leave the cloud", new Callable<Boolean>() {
            public Boolean call() {
                return CloudServer.recipe(menuId) == null;
            }
        });
    }

    @Test
    public void aNewRecipeTakesNoCoverFromAnEarlierForm() throws Exception {
        signedIn(PHONE, "secret14");
        // The unit list is set directly instead of waiting for the main screen to load it, because
        // no main screen is started here.
        Global.unitStr = Arrays.asList("克", "个", "勺");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The same intent, in CREATE mode, opens both forms, so the second form starts exactly
        // like the first.
        Intent create = new Intent().putExtra("mode", CreateMenuActivity.CREATE);
        // a cover photographed in a form that is left unsaved
        CreateMenuActivity left = start(CreateMenuActivity.class, create);
        shadowOf(left).setCurrentFocus(left.findViewById(R.id.creare_menu_name));
        photo(left, left.findViewById(R.id.take_photo_big));
        // The first form is finished without saving, after its cover photo was taken.
        left.finish();

        CreateMenuActivity form = start(CreateMenuActivity.class, create);
        form.findViewById(R.id.kind_select_llt).performClick();
        // The category result is delivered straight to the form, as an intent carrying kind "米饭"
        // with requestCode 0, without running KindSelectActivity.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, 0, new Intent().putExtra("kind", "米饭"));
        EditText name = (EditText) form.findViewById(R.id.creare_menu_name);
        shadowOf(form).setCurrentFocus(name);
        name.setText("白米饭");
        form.findViewById(R.id.createmenu_tv_selectdevice).performClick();
        form.findViewById(R.id.yuyue_numberpicker_ok).performClick();
        fillRow((ViewGroup) form.findViewById(R.id.create_zhuliao_llt), "大米", "200");
        fillRow((ViewGroup) form.findViewById(R.id.create_fuliao_llt), "水", "1");
        ((EditText) ((ViewGroup) form.findViewById(R.id.create_step_llt)).getChildAt(0).findViewById(R.id.product_step)).setText("煮熟");
        form.findViewById(R.id.btn_next_step).performClick();
        // A single curve step is enough for the save to be accepted.
        curveStep(form, 10);
        form.findViewById(R.id.btn_save).performClick();
        waitUntil("the recipe on the cloud", new Callable<Boolean>() {
            public Boolean call() {
                return CloudServer.recipesBy(PHONE).size() == 1;
            }
        });
        // The saved image is the empty string, so no cover from the abandoned form carried over.
        assertEquals("", CloudServer.recipesBy(PHONE).get(0).getAsJsonObject("content").get("image").getAsString());
    }

    @Test
    public void sharesARecipeToEachTarget() throws Exception {
        signedIn(PHONE, "secret14");
        MenuDetailActivity detail = openCloudRecipe(start(MainActivity.class), "红烧肉");
        // Each share call opens the panel and taps one target. The asserts then read what that
        // target's SDK class last received.
        share(detail, R.id.detail_share_weixin);
        assertEquals("红烧肉", WXAPIFactory.getLastShare().message.title);
        assertEquals(SendMessageToWX.Req.WXSceneSession, WXAPIFactory.getLastShare().scene);
        share(detail, R.id.detail_share_weixin_group);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, WXAPIFactory.getLastShare().scene);
        share(detail, R.id.detail_share_xinlang);
        assertTrue(ShareWeiboApi.getLastShareText().startsWith("红烧肉"));
        assertTrue(ShareWeiboApi.getLastShareImage() != null);
        share(detail, R.id.detail_share_qq);
        assertEquals("红烧肉", Tencent.getLastShare().getString("title"));

        // the step viewer asks the detail screen for the cover, the WeChat thumbnail
        final ImageView cover = (ImageView) detail.findViewById(R.id.menudetail_iv_cover);
        // The cover must be loaded before the step viewer opens, because the viewer's WeChat share
        // uses it as thumbData.
        waitUntil("the cover", new Callable<Boolean>() {
            public Boolean call() {
                return cover.getDrawable() != null;
            }
        });
        ((ListView) detail.findViewById(R.id.detail_prodution_step_list)).performItemClick(null, 0, 0);
        CheckStepMoreActivity steps = start(CheckStepMoreActivity.class, nextStarted());
        // The step viewer opens its own share panel from its title-bar next button.
        steps.findViewById(R.id.acttitle1_iv_next).performClick();
        idle();
        steps.findViewById(R.id.detail_share_weixin).performClick();
        assertEquals(SendMessageToWX.Req.WXSceneSession, WXAPIFactory.getLastShare().scene);
        assertTrue(WXAPIFactory.getLastShare().message.thumbData != null);
    }

    /** Opens the share panel from the title bar and taps a target. */
    private static void share(MenuDetailActivity detail, int target) {
        // The title-bar next button opens the share panel. After a target is tapped, the panel
        // must be GONE again.
        detail.findViewById(R.id.acttitle1_iv_next).performClick();
        idle();
        detail.findViewById(target).performClick();
        idle();
        assertEquals(View.GONE, detail.findViewById(R.id.detail_share_llt).getVisibility());
    }

    /** Picks the photo source 拍照 for the given image button and plays the camera writing its picture. */
    private static void photo(Activity screen, View button) throws Exception {
        // The image button opens a source chooser, and take_tv picks the camera, which the screen
        // starts for a result.
        button.performClick();
        screen.findViewById(R.id.take_tv).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The app names the output file through MediaStore.EXTRA_OUTPUT. The test writes a 40×20
        // JPEG at quality 90 to that path, as a camera would.
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        FileOutputStream file = new FileOutputStream(out.getPath());
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        file.close();
        // RESULT_OK arrives with null data, so the screen has to read the picture from the output
        // path it chose itself.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Types an ingredient's name and amount and takes the unit the picker offers. */
    private static void fillRow(ViewGroup rows, String name, String amount) {
        // Only the first row of the group is filled, so each call overwrites row 0 rather than
        // adding a row.
        View row = rows.getChildAt(0);
        ((EditText) row.findViewById(R.id.cai_name)).setText(name);
        ((EditText) row.findViewById(R.id.cai_value)).setText(amount);
        // The unit picker is looked up in the activity that owns the rows, and its OK button
        // accepts the unit shown.
        row.findViewById(R.id.select_unit_tv).performClick();
        ((Activity) rows.getContext()).findViewById(R.id.numberpicker_ok).performClick();
    }

    /** Adds a curve step through CreateStepLineActivity: 00:00 is refused, then the minutes given are saved. */
    private static void curveStep(CreateMenuActivity create, int minutes) {
        // The step screen is started from the peeked request, which stays queued for returnResult
        // to consume.
        create.findViewById(R.id.create_add_line).performClick();
        CreateStepLineActivity line = start(CreateStepLineActivity.class, shadowOf(create).peekNextStartedActivityForResult().intent);
        // Saving with the picker still at 00:00 is refused with "请选择烹饪时间", the first part of this
        // helper's contract.
        line.findViewById(R.id.createLine_btn_save).performClick();
        assertEquals("请选择烹饪时间", ShadowToast.getTextOfLatestToast());
        idle();
        android.widget.NumberPicker fen = (android.widget.NumberPicker) line.findViewById(R.id.createLine_mnumPicker_fen);
        fen.setValue(minutes);
        // NumberPicker.setValue does not notify its OnValueChangeListener, so the listener is
        // called by hand with old value 0 and the new minutes.
        shadowOf(fen).getOnValueChangeListener().onValueChange(fen, 0, minutes);
        line.findViewById(R.id.createLine_btn_save).performClick();
        returnResult(create, line);
    }

    /** Hands a finished screen's result back to the screen that started it for a result. */
    private static void returnResult(Activity caller, Activity finished) {
        // The finished screen must already be finishing, which proves its save or pick ended it,
        // before its result is passed on.
        assertTrue(finished.isFinishing());
        // This consumes the caller's oldest pending for-result request, so calls must match the
        // order in which screens were started for results.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        // idle runs whatever the caller's onActivityResult posted before the next assertion.
        idle();
    }

    /** Taps the right-hand button of the latest two-button dialog, after checking its text. */
    private static void confirm(String hint) {
        // The latest dialog is the one checked. Its show_tv text must match exactly before bt_do,
        // the right-hand button, is tapped.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(hint, ((TextView) dialog.findViewById(R.id.show_tv)).getText().toString());
        dialog.findViewById(R.id.bt_do).performClick();
    }
}
