/*
 * Signs a user in either by phone number and password or through QQ or WeChat authorization,
 * sending requests through CmdManager and receiving replies as its CmdCallback. Each login path
 * records its method in mode, clears isGetResp, shows the loading dialog and calls cLoginAccount.
 * On success, onV4Login stores the uid, token, user id, password and expiry in AppConfig and opens
 * MainActivity. If a third-party login fails with 9005, it registers the account via
 * cRegisterByThrid, whose reply arrives in onV4CreateUserByName. onCmdTimeOut reports a timeout
 * only while isGetResp is still false.
 */
package com.syralin.cooker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.syralin.cooker.MainActivity;
import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.CmdCallback;
import com.syralin.cooker.commonlib.CmdManager;
import com.syralin.cooker.commonlib.GizwitsErrorMsg;
import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.service.ProgressDialogFactory;
import com.syralin.cooker.utils.MD5Util;
import com.syralin.cooker.utils.NetUtils;
import com.syralin.cooker.utils.ThridLogin;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.landatia.xpgconnect.XPGConnectClient;

public class LoginActivity extends BaseActivity implements CmdCallback {
    private AppConfig mAppConfig;
    private CmdManager mCmdManager;
    private Dialog mDialog;
    private String mUserName, mPwd;

    @Bind(R.id.login_et_username)
    EditText etUserName;
    @Bind(R.id.login_btn_add_device)
    Button btnAddDevice;
    @Bind(R.id.login_et_password)
    EditText etPassword;
    @Bind(R.id.login_tv_qq)
    TextView tvQQ;
    @Bind(R.id.login_tv_register)
    TextView tvRegister;
    @Bind(R.id.login_tv_forgetpwd)
    TextView tvForgetPwd;
    @Bind(R.id.login_btn_login)
    Button btnLogin;
    @Bind(R.id.login_tv_weibo)
    TextView tvWechat;

    @OnClick(R.id.login_btn_login)
    public void login() {
        if (!NetUtils.isConnected(this)) {
            Toast.makeText(this, "请先连接网络！", Toast.LENGTH_SHORT).show();
        } else {
            mUserName = etUserName.getText().toString();
            mPwd = etPassword.getText().toString();
            // Only the length is checked: a username of exactly 11 characters passes, e.g. a
            // 10-character entry is rejected, and the content is not checked for digits.
            if (mUserName.length() != 11) {
                Toast.makeText(this, "请输入11位手机号码！", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(mPwd)) {
                Toast.makeText(this, "请输入密码！", Toast.LENGTH_LONG).show();
            } else {
                mDialog.show();
                // Cleared before sending so onCmdTimeOut can tell whether this request got a
                // reply; isThridLogin false keeps a 9005 reply from triggering registration.
                isGetResp = false;
                isThridLogin = false;
                mode = MODE.phone;
                mCmdManager.cLoginAccount(mUserName, mPwd);
            }
        }
    }

    @OnClick(R.id.login_tv_register)
    public void go2Register() {
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        // VerifyCodeActivity is told which flow to run by the 'type' extra: 0 from go2Register, 2
        // from go2ForgetPwd.
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @OnClick(R.id.login_tv_forgetpwd)
    public void go2ForgetPwd() {
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @OnClick(R.id.login_tv_qq)
    public void qqLogin() {
        // mode is set before authorization starts so that a successful reply stores login mode 1
        // for QQ.
        mode = MODE.qq;
        ThridLogin.qqLogin(this, new ThridLogin.OnOpenIdRetrievedListener() {
            @Override
            public void onOpenIdRetrieved(String openId, String nickname) {
                mAppConfig.setQQAccount(nickname);
                System.out.println("QQ授权成功！");
                mUserName = openId;
                // The password is the MD5 of the open id, so the same third-party account yields
                // the same credentials on every login.
                mPwd = new MD5Util().getMD5ofStr(openId);
                mDialog.show();
                isGetResp = false;
                isThridLogin = true;
                CmdManager.getInstance(LoginActivity.this).cLoginAccount(mUserName, mPwd);
            }
        });
    }

    @OnClick(R.id.login_tv_weibo)
    public void wechatLogin() {
        // Marks the WeChat path, which a successful reply stores as login mode 2.
        mode = MODE.wechat;
        ThridLogin.weixinLogin(this, new ThridLogin.OnOpenIdRetrievedListener() {
            @Override
            public void onOpenIdRetrieved(String openId, String nickname) {
                mAppConfig.setWechatAccount(nickname);
                System.out.println("微信授权成功！");
                mUserName = openId;
                mPwd = new MD5Util().getMD5ofStr(openId);
                mDialog.show();
                isGetResp = false;
                isThridLogin = true;
                CmdManager.getInstance(LoginActivity.this).cLoginAccount(mUserName, mPwd);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar tinting is applied only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            tintManager.setStatusBarTintColor(Color.parseColor(getResources()
                    .getString(R.color.layout_bg_color)));
        }
        mAppConfig = AppConfig.getInstance(LoginActivity.this);
        mCmdManager = CmdManager.getInstance(this);
        // 如果token有效直接进入
        if (mAppConfig.isTokenValid(this)) {
            // Either a valid token or a stored user id and password skips the login form and goes
            // straight to MainActivity.
            XPGConnectClient.RemoveActivity(this);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (!TextUtils.isEmpty(mAppConfig.getUserID())
                && !TextUtils.isEmpty(mAppConfig.getPassWord())) {
            XPGConnectClient.RemoveActivity(this);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            // The dialog and the callback binding are set up only on this branch; the other two
            // branches finish at once with mDialog still null.
            mDialog = ProgressDialogFactory.createLoadingDialog(LoginActivity.this, "");
            CmdManager.getInstance(LoginActivity.this).bindCommandCallBack(this);
            // Only login mode 0 (phone) refills the username; for QQ or WeChat the stored user id
            // is the open id, so it is not shown.
            if (AppConfig.getInstance(LoginActivity.this).getLoginMode() == 0) {
                etUserName.setText(AppConfig.getInstance(LoginActivity.this).getUserID());
            }
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.act_login);
    }

    /**
     * True once a login or registration reply has arrived for the current request.
     */
    private boolean isGetResp;

    @Override
    public void onV4CreateUserByName(int errorCode, String uid, String token, String expire_at) {
        // Marking the reply first keeps a later onCmdTimeOut from showing a timeout toast.
        isGetResp = true;
        mDialog.dismiss();

        // Phone mode leaves the stored login mode unchanged here, whereas onV4Login sets it to 0.
        if (errorCode == 0) {
            switch (mode) {
                case phone:
                    break;
                case qq:
                    mAppConfig.setLoginMode(1);
                    break;
                case wechat:
                    mAppConfig.setLoginMode(2);
                    break;
                default:
                    break;
            }
            // 注册成功后直接登陆
            mDialog.dismiss();
            mAppConfig.setUid(uid);
            mAppConfig.setToken(token);
            mAppConfig.setUserID(mUserName);
            mAppConfig.setPassWord(mPwd);
            mAppConfig.setExpire(expire_at);
            XPGConnectClient.RemoveActivity(this);
            startActivity(MainActivity.class, true);
        } else {
            // GizwitsErrorMsg maps the error code to its Chinese description for the toast.
            Toast.makeText(this, GizwitsErrorMsg.getEqual(errorCode).getCHNDescript(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True for QQ and WeChat logins; decides whether a 9005 error leads to registration.
     */
    private boolean isThridLogin;
    protected String access_token;
    protected String openid;

    @Override
    public void onV4Login(int errorCode, String uid, String token, String expire_at) {
        isGetResp = true;
        if (errorCode == 0) {
            switch (mode) {
                case phone:
                    mAppConfig.setLoginMode(0);
                    break;
                case qq:
                    mAppConfig.setLoginMode(1);
                    break;
                case wechat:
                    mAppConfig.setLoginMode(2);
                    break;
                default:
                    break;
            }
            mDialog.dismiss();
            mAppConfig.setUid(uid);
            mAppConfig.setToken(token);
            mAppConfig.setUserID(mUserName);
            mAppConfig.setPassWord(mPwd);
            mAppConfig.setExpire(expire_at);
            XPGConnectClient.RemoveActivity(this);
            startActivity(MainActivity.class, true);
        } else if (errorCode == 9005) {
            // 第三方帐号不存在去服务器注册
            if (isThridLogin) {
                System.out.println("帐号不存在去服务器注册");
                // isGetResp is cleared again and the dialog stays open because the registration
                // request is now pending; its reply comes through onV4CreateUserByName.
                isGetResp = false;
                CmdManager.getInstance(this).cRegisterByThrid(mUserName, mPwd);
            } else {
                mDialog.dismiss();
                Toast.makeText(this, GizwitsErrorMsg.getEqual(errorCode).getCHNDescript(),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            mDialog.dismiss();
            Toast.makeText(this, GizwitsErrorMsg.getEqual(errorCode).getCHNDescript(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCmdTimeOut() {

        // Once any reply has set isGetResp, the timeout is ignored, so a late timeout after
        // success neither warns nor dismisses.
        if (!isGetResp) {
            Toast.makeText(LoginActivity.this, "请求超时,请检查网络", Toast.LENGTH_LONG).show();
            mDialog.dismiss();
        }
    }

    /**
     * The login path in progress; the reply handlers map phone, qq and wechat to stored login
     * modes 0, 1 and 2.
     */
    enum MODE {
        phone, qq, wechat
    }

    private MODE mode;

    @Override
    protected void onResume() {
        super.onResume();
        // While Global.baseResp is non-null, every resume reads it as a SendAuth.Resp and passes
        // its code to ThridLogin.reqAccessToken.
        if (Global.baseResp != null) {
            String code = ((SendAuth.Resp) Global.baseResp).code;// 即为所需的code
            ThridLogin.reqAccessToken(code);
        }
    }
}
