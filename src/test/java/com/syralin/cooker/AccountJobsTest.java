/*
 * These tests drive the real login, verify, register and user-manager screens under Robolectric,
 * starting from the state AppTestBase rebuilds before each test. Each test types into fields and
 * taps views by id, then runs the main looper until a screen is started, and checks the saved
 * login state in AppConfig. waitForMain peeks, so it never consumes the intent it finds.
 * verifyAndRegister carries one verify-then-register pass that registration, forgotten password
 * and password change all share.
 */
package com.syralin.cooker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.landatia.xpgconnect.XPGConnectClient;
import com.syralin.cooker.activity.LoginActivity;
import com.syralin.cooker.activity.RegisterActivity;
import com.syralin.cooker.activity.VerifyCodeActivity;
import com.syralin.cooker.activity.morefun.MenuUserManagerActivity;
import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.wxapi.WXEntryActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts A1-A8: start and auto sign-in, phone, QQ and WeChat login, register, forgot/change password, logout. */
public class AccountJobsTest extends AppTestBase {
    /**
     * One number serves every test; the account table is rebuilt before each test, so reusing it
     * does not collide.
     */
    private static final String PHONE = "13800138000";

    /**
     * Looked up on every call and never cached, because AppTestBase drops the AppConfig singleton
     * before each test.
     */
    private static AppConfig config() {
        return AppConfig.getInstance(app());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Waits until the activity has started MainActivity. */
    private static void waitForMain(final Activity from) throws Exception {
        waitUntil("MainActivity", new Callable<Boolean>() {
            public Boolean call() {
                // peekNextStartedActivity leaves the intent queued, so later polls and asserts
                // still see it.
                Intent next = shadowOf(from).peekNextStartedActivity();
                return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
    }

    private static LoginActivity loginWith(LoginActivity login, String phone, String pwd) {
        type(login, R.id.login_et_username, phone);
        type(login, R.id.login_et_password, pwd);
        tap(login, R.id.login_btn_login);
        // Returns the same activity so a call can be passed straight into waitForMain.
        return login;
    }

    /**
     * Runs VerifyCodeActivity (from the intent the caller started) up to RegisterActivity, fills that with the code and
     * password and taps its button.
     */
    private static RegisterActivity verifyAndRegister(Intent verifyIntent, String phone, String pwd) throws Exception {
        final VerifyCodeActivity verify = start(VerifyCodeActivity.class, verifyIntent);
        // The captcha picture loads asynchronously; the code is typed only once the ImageView
        // holds a drawable.
        waitUntil("picture captcha", new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) verify.findViewById(R.id.verifycode_iv_code)).getDrawable() != null;
            }
        });
        type(verify, R.id.verifycode_et_phone, phone);
        type(verify, R.id.verifycode_et_code, "abcd");
        tap(verify, R.id.verifycode_btn_nextstep);
        // A one-element array lets the anonymous Callable store its match, and
        // getNextStartedActivityForResult removes each intent it returns, so a match must be kept
        // across polls; any other started screen is dropped.
        final Intent[] started = new Intent[1];
        waitUntil("RegisterActivity", new Callable<Boolean>() {
            public Boolean call() {
                ShadowActivity.IntentForResult next = shadowOf(verify).getNextStartedActivityForResult();
                if (next != null && RegisterActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                    started[0] = next.intent;
                }
                return started[0] != null;
            }
        });
        Intent next = started[0];
        // The phone typed on the verify screen must be handed on as the "phone" extra.
        assertEquals(phone, next.getStringExtra("phone"));
        RegisterActivity register = start(RegisterActivity.class, next);
        type(register, R.id.register_et_code, "123456");
        type(register, R.id.register_et_password, pwd);
        type(register, R.id.register_et_repassword, pwd);
        tap(register, R.id.register_btn_register);
        // Runs the work posted by the register click before the caller checks toasts or finishing.
        idle();
        return register;
    }

    @Test
    public void a1StartShowsTheFormThenSignsInWithSavedCredentials() {
        LoginActivity first = start(LoginActivity.class);
        assertFalse(first.isFinishing());
        assertTrue(first.findViewById(R.id.login_btn_login).isShown());

        // With stored credentials the second LoginActivity finishes at once and starts
        // MainActivity without showing the form.
        signedIn(PHONE, "secret1");
        LoginActivity again = start(LoginActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void a2PhoneLoginOpensMainWithItsTabs() throws Exception {
        // The account must exist first, or the login would be refused.
        XPGConnectClient.xpgc4CreateUserByPhone("", PHONE, "secret1", "123456");
        LoginActivity login = loginWith(start(LoginActivity.class), PHONE, "secret1");
        waitForMain(login);
        assertTrue(login.isFinishing());
        assertEquals(PHONE, config().getUserID());
        assertTrue(config().isTokenValid(app()));

        MainActivity main = start(MainActivity.class);
        assertEquals("首页", ((TextView) main.findViewById(R.id.tv_shouye)).getText().toString());
        assertEquals("云菜谱", ((TextView) main.findViewById(R.id.tv_cloud)).getText().toString());
        assertEquals("我的", ((TextView) main.findViewById(R.id.tv_local)).getText().toString());
        assertEquals("创建", ((TextView) main.findViewById(R.id.tv_create)).getText().toString());
    }

    @Test
    public void a3QqLoginRegistersTheNewOpenIdAndOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.login_tv_qq);
        waitForMain(login);
        // Login mode 1 is what QQ login stores, against 0 for phone and 2 for WeChat in the other
        // tests.
        assertEquals(1, config().getLoginMode());
        MenuUserManagerActivity manager = start(MenuUserManagerActivity.class);
        assertEquals(Tencent.NICKNAME, ((TextView) manager.findViewById(R.id.username_tv)).getText().toString());
        // A QQ account has no password to change, so its change-password row is hidden.
        assertFalse(manager.findViewById(R.id.changePwd_rlt).isShown());
    }

    @Test
    public void a4WechatLoginReturnsThroughWxEntryAndOpensMain() throws Exception {
        // The controller is kept so the login screen can be paused and resumed around
        // WXEntryActivity, as happens when the user returns from WeChat.
        ActivityController<LoginActivity> controller = build(LoginActivity.class, null);
        LoginActivity login = controller.get();
        // The login_tv_weibo view is the one expected to open WXEntryActivity.
        tap(login, R.id.login_tv_weibo);
        Intent wx = shadowOf(login).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wx.getComponent().getClassName());
        controller.pause();
        start(WXEntryActivity.class, wx);
        // Resuming the login screen is what lets it pick up the answer WXEntryActivity stored and
        // go on to MainActivity.
        controller.resume();
        waitForMain(login);
        assertEquals(2, config().getLoginMode());
        assertFalse(config().getWechatAccount().isEmpty());
    }

    @Test
    public void a5RegisterCreatesTheAccountAndOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.login_tv_register);
        Intent verify = shadowOf(login).getNextStartedActivity();
        // The "type" extra selects the flow: 0 here for registering, 2 for a forgotten password, 1
        // for a change from the user manager.
        assertEquals(0, verify.getIntExtra("type", -1));
        RegisterActivity register = verifyAndRegister(verify, PHONE, "secret1");
        waitForMain(register);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(PHONE, config().getUserID());
        assertEquals(0, config().getLoginMode());
    }

    @Test
    public void a6ForgotPasswordSetsANewOneThatLogsIn() throws Exception {
        XPGConnectClient.xpgc4CreateUserByPhone("", PHONE, "secret1", "123456");
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.login_tv_forgetpwd);
        Intent verify = shadowOf(login).getNextStartedActivity();
        assertEquals(2, verify.getIntExtra("type", -1));
        // The same verify-then-register screens set the new password when type is 2.
        RegisterActivity register = verifyAndRegister(verify, PHONE, "newpass1");
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        // The original login screen, still open, is reused to prove the new password is accepted.
        waitForMain(loginWith(login, PHONE, "newpass1"));
    }

    @Test
    public void a7ChangePasswordFromUserManagerSetsANewOneThatLogsIn() throws Exception {
        signedIn(PHONE, "secret1");
        MenuUserManagerActivity manager = start(MenuUserManagerActivity.class);
        tap(manager, R.id.changePwd_rlt);
        Intent verify = shadowOf(manager).getNextStartedActivity();
        assertEquals(1, verify.getIntExtra("type", -1));
        // The change flow passes the signed-in phone along, since the user does not type it on the
        // login screen.
        assertEquals(PHONE, verify.getStringExtra("phone"));
        RegisterActivity register = verifyAndRegister(verify, PHONE, "newpass1");
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        assertEquals("newpass1", config().getPassWord());
        // Clearing the stored password stops the new LoginActivity from signing in on its own, as
        // it does in a1, so the form can be filled.
        config().setPassWord("");
        waitForMain(loginWith(start(LoginActivity.class), PHONE, "newpass1"));
    }

    @Test
    public void a8LogoutClosesTheOpenScreensAndReturnsToLogin() throws Exception {
        signedIn(PHONE, "secret1");
        MainActivity main = start(MainActivity.class);
        MenuUserManagerActivity manager = start(MenuUserManagerActivity.class);
        assertEquals(PHONE, ((TextView) manager.findViewById(R.id.username_tv)).getText().toString());
        tap(manager, R.id.logout_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Logout waits for the confirm dialog; bt_do is its confirm button, and idle runs what it
        // posts.
        dialog.findViewById(R.id.bt_do).performClick();
        idle();
        assertTrue(main.isFinishing());
        assertTrue(manager.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(manager).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", config().getPassWord());
        // Logout drops both the password and the token, but keeps the user id, which the next
        // login form shows.
        assertFalse(config().isTokenValid(app()));
        LoginActivity login = start(LoginActivity.class);
        assertFalse(login.isFinishing());
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.login_et_username)).getText().toString());
    }
}
