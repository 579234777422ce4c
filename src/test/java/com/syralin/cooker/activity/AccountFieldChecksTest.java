/*
 * Drives the login, verify-code, register and forgot-password screens through the shared submit
 * helper and checks which toast each tap shows. Fields are filled in id and text pairs and keep
 * their text between taps, so later calls change only the field under test and the checks are
 * reached in the screen's own order. Accounts are created on the connect client first, so the
 * service-side refusals can be reached once local checks pass. A second helper detaches the
 * activity, taps again and advances the clock 30 seconds to reach the time-out toast.
 */
package com.syralin.cooker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.landatia.xpgconnect.XPGConnectClient;
import com.syralin.cooker.AppTestBase;
import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.utils.ThridLogin;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks of the account screens in their order, the account service's refusals shown as text, and what a reset stores. */
public class AccountFieldChecksTest extends AppTestBase {
    /**
     * Eleven digits; created as an account in several tests so the service can tell registered and
     * unknown phones apart.
     */
    private static final String PHONE = "13800138000";

    /** Fills the fields (id, text pairs), taps the button and returns the toast shown. */
    private static String submit(Activity activity, int button, Object... fields) {
        // Clearing first makes the return value this tap's toast only, or null when the tap shows
        // none.
        ShadowToast.reset();
        // fields must hold an even number of items, id then text; an odd count fails on fields[i +
        // 1].
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        activity.findViewById(button).performClick();
        // Lets posted work and replies run so the toast exists before it is read.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginChecksThePhoneAndPasswordThenShowsTheServiceError() {
        // Registers PHONE with password secret1 so the last two taps reach the service's own
        // refusals.
        XPGConnectClient.xpgc4CreateUserByPhone("", PHONE, "secret1", "123456");
        LoginActivity login = start(LoginActivity.class);
        int user = R.id.login_et_username, pwd = R.id.login_et_password, go = R.id.login_btn_login;
        // Ten digits fail the length check before the password is looked at.
        assertEquals("请输入11位手机号码！", submit(login, go, user, "1380013800", pwd, "secret1"));
        assertEquals("请输入密码！", submit(login, go, user, PHONE, pwd, ""));
        // Passes the local checks, so the refusal comes from the service: this phone has no
        // account.
        assertEquals("用户不存在", submit(login, go, user, "13900139000", pwd, "secret1"));
        assertEquals("用户名或密码错误", submit(login, go, user, PHONE, pwd, "wrong1"));

        // the QQ user's account has another password: that login is refused, and phone login stays phone login
        final String[] openId = new String[1];
        // The next lines read openId[0] straight away, so this relies on the listener being called
        // before qqLogin returns.
        ThridLogin.qqLogin(login, new ThridLogin.OnOpenIdRetrievedListener() {
            public void onOpenIdRetrieved(String id, String nickname) {
                openId[0] = id;
            }
        });
        // Registers the QQ open id with a password other than the one the QQ login sends, so the
        // QQ tap below is refused.
        XPGConnectClient.xpgc4CreateUserByPhone("", openId[0], "other1", "123456");
        assertEquals("用户名或密码错误", submit(login, R.id.login_tv_qq));
        // After the QQ attempt, phone login still looks up the typed phone rather than the QQ
        // account.
        assertEquals("用户不存在", submit(login, go, user, "13900139000", pwd, "secret1"));
        // No activity was started, so none of the taps above logged in.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void verifyCodeNeedsAPhoneOfElevenCharactersAndACode() {
        VerifyCodeActivity verify = start(VerifyCodeActivity.class, new Intent().putExtra("type", 0));
        int phone = R.id.verifycode_et_phone, code = R.id.verifycode_et_code, next = R.id.verifycode_btn_nextstep;
        // A single space counts as an empty phone, so the text is checked after trimming or as
        // blank.
        assertEquals("手机号不能为空！", submit(verify, next, phone, " ", code, "abcd"));
        assertEquals("验证码不能为空！", submit(verify, next, phone, PHONE, code, ""));
        // Twelve digits pass the emptiness checks and fail only the format check.
        assertEquals("手机号码格式不正确！", submit(verify, next, phone, "138001380001", code, "abcd"));
    }

    @Test
    public void registerChecksPasswordsAndCodeThenShowsTheServiceError() {
        XPGConnectClient.xpgc4CreateUserByPhone("", PHONE, "secret1", "123456");
        // Lets the account creation finish before the register screen starts.
        idle();
        Intent intent = new Intent().putExtra("phone", PHONE).putExtra("token", "t").putExtra("type", 0);
        RegisterActivity register = start(RegisterActivity.class, intent);
        int pwd = R.id.register_et_password, again = R.id.register_et_repassword, code = R.id.register_et_code;
        int go = R.id.register_btn_register;
        // The code is filled here and stays filled for the next call, which leaves it untouched.
        assertEquals("请输入新密码！", submit(register, go, pwd, "", again, "secret1", code, "123456"));
        assertEquals("请输入确认密码！", submit(register, go, pwd, "secret1", again, ""));
        // The password field still holds secret1 from the previous call, so only the confirmation
        // differs.
        assertEquals("新密码和确认密码不一致！", submit(register, go, again, "secret2"));
        // The match check comes before the length check: "abc" twice passes the first and fails
        // the second.
        assertEquals("密码最少6个字符！", submit(register, go, pwd, "abc", again, "abc"));
        assertEquals("请输入验证码！", submit(register, go, pwd, "secret1", again, "secret1", code, ""));
        assertEquals("请输入正确的验证码！", submit(register, go, code, "12345"));
        // A six-digit code passes the local checks, so the service refuses PHONE as already
        // registered.
        assertEquals("该用户已注册", submit(register, go, code, "123456"));

        // The same intent object is changed and reused; type 2 makes the screen a password reset
        // for an unregistered phone.
        intent.putExtra("phone", "13900139000").putExtra("type", 2);
        RegisterActivity forgot = start(RegisterActivity.class, intent);
        assertEquals("用户不存在", submit(forgot, go, pwd, "secret1", again, "secret1", code, "123456"));
        timesOutWhenTheReplyIsLost(forgot, go);
    }

    @Test
    public void forgetPwdShowsTheServiceErrorThenTimesOutOnARetry() {
        ForgetPwdActivity forgot = start(ForgetPwdActivity.class);
        assertEquals("用户不存在", submit(forgot, R.id.forgetpwd_btn_sure, R.id.forgetpwd_et_phone, "13900139000",
                R.id.forgetpwd_et_pwd, "secret1", R.id.forgetpwd_et_newpwd, "secret1", R.id.forgetpwd_et_code, "123456"));
        timesOutWhenTheReplyIsLost(forgot, R.id.forgetpwd_btn_sure);
    }

    /** Taps the button again with the service's reply lost: the time-out is shown and closes the loading dialog. */
    private static void timesOutWhenTheReplyIsLost(Activity activity, int button) {
        // After this the activity no longer receives the reply, and submit with no fields re-sends
        // what the fields still hold.
        XPGConnectClient.RemoveActivity(activity);
        submit(activity, button);
        // The latest dialog at this point is the loading dialog the tap opened.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Advances the looper clock by 30 seconds, enough to reach the screen's time-out.
        idleFor(30000);
        assertEquals("请求超时，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
    }

    @Test
    public void forgotPasswordOfAnotherPhoneDoesNotPairWithTheStoredAccount() {
        // Stores PHONE as the signed-in account; clearing its password next leaves only the stored
        // phone.
        signedIn(PHONE, "secret1");
        AppConfig.getInstance(app()).setPassWord("");
        XPGConnectClient.xpgc4CreateUserByPhone("", "13900139000", "other01", "123456");
        idle();
        Intent intent = new Intent().putExtra("phone", "13900139000").putExtra("token", "t").putExtra("type", 2);
        RegisterActivity forgot = start(RegisterActivity.class, intent);
        // The reset for the other phone succeeds on the service side.
        assertEquals("设置成功！", submit(forgot, R.id.register_btn_register, R.id.register_et_password, "newpass1",
                R.id.register_et_repassword, "newpass1", R.id.register_et_code, "123456"));
        // The login screen neither finishes nor starts another activity, so the reset did not sign
        // in the stored account with the new password.
        LoginActivity login = start(LoginActivity.class);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
