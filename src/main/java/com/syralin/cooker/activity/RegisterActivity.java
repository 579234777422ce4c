/*
 * Finishes phone sign-up, password change or forgotten-password reset for the phone number passed
 * in by the caller. onCreate reads the phone, token and type extras, registers itself as the
 * CmdManager callback and starts a 60 second lock on the get-code button. register checks the
 * form, then sends cRegist or cForgetPwd; the result arrives later in onV4CreateUserByPhone or
 * onV4RecoverPwdByPhone. Those callbacks share isGetResp with onCmdTimeOut, so a timeout that
 * fires after an answer arrived shows no message.
 */
package com.syralin.cooker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.syralin.cooker.service.ProgressDialogFactory;
import com.syralin.cooker.utils.DialogWithButtonUtils;
import com.syralin.cooker.utils.NetUtils;
import com.landatia.xpgconnect.XPGConnectClient;

public class RegisterActivity extends BaseActivity implements CmdCallback {
    @Bind(R.id.register_et_code)
    EditText etCode;
    @Bind(R.id.acttitle1_tv_title)
    TextView tvTitle;
    @Bind(R.id.register_btn_getcode)
    Button btnGetCode;
    @Bind(R.id.register_tv_phone)
    TextView tvPhone;
    @Bind(R.id.register_et_repassword)
    EditText etRePassword;
    @Bind(R.id.register_btn_register)
    Button btnRegister;
    @Bind(R.id.register_et_password)
    EditText etPassword;
    @Bind(R.id.acttitle1_iv_back)
    ImageView ivBack;
    @Bind(R.id.register_iv_showpwd)
    ImageView ivShow;
    private Dialog mProgressDialog;
    private CmdManager mCmdManager;
    private String mUserName, mToken;
    private String mPwd,mCode;
    private AppConfig mAppConfig;
    // 0: register, 1: change password, 2: forgot password
    private int mType;
    private MyCountDownTimer mCountDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bound views are used immediately below, so they must already be set once
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        // This title stays only when type is outside 0 to 2; otherwise the switch below replaces
        // it.
        tvTitle.setText("帐号注册");
        ivBack.setImageResource(R.drawable.icon_arrow_left);
        mProgressDialog = ProgressDialogFactory.createLoadingDialog(this, "");
        mCmdManager = CmdManager.getInstance(this);
        // From here on, CmdManager reports command results to this activity's callback methods.
        mCmdManager.bindCommandCallBack(this);
        mAppConfig = AppConfig.getInstance(this);
        Intent intent = getIntent();
        // The caller must start this screen with extras, or getExtras() is null; a missing "type"
        // reads as 0 and therefore means register.
        mUserName = intent.getExtras().getString("phone");
        mToken = intent.getExtras().getString("token");
        mType = intent.getExtras().getInt("type");
        switch (mType) {
            case 0:
                tvTitle.setText("账号注册");
                break;
            case 1:
                tvTitle.setText("修改密码");
                break;
            case 2:
                tvTitle.setText("忘记密码");
                break;

            default:
                break;
        }

        // The layout's phone text is used as a format pattern and the phone number fills its
        // placeholder.
        tvPhone.setText(String.format(tvPhone.getText().toString(), mUserName));
        btnGetCode.setEnabled(false);
        btnGetCode.setBackgroundResource(R.drawable.btn_getma_count_shape);
        // 60000 ms total with a 1000 ms step; MyCountDownTimer relabels the button each second and
        // re-enables it at the end.
        mCountDownTimer = new MyCountDownTimer(60000, 1000);
        mCountDownTimer.start();

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.act_regiser);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks that would otherwise keep updating the button after the screen is gone.
        mCountDownTimer.cancel();
    }

    @OnClick(R.id.register_btn_register)
    public void register() {
        // Runs the checks in order and shows only the first failure. For example, a password and
        // confirmation both "abc12" pass the match test, then fail the length test with the
        // minimum 6 characters message.
        if (!NetUtils.isConnected(this)) {
            Toast.makeText(this, "请先连接网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        mPwd = etPassword.getText().toString();
        mCode = etCode.getText().toString();

        if (TextUtils.isEmpty(mUserName)) {
            Toast.makeText(this, "请输入11位手机号码！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mPwd)) {
            Toast.makeText(this, "请输入新密码！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etRePassword.getText().toString())) {
            Toast.makeText(this, "请输入确认密码！", Toast.LENGTH_LONG).show();
        } else if (!etRePassword.getText().toString().equals(etPassword.getText().toString())) {
            Toast.makeText(this, "新密码和确认密码不一致！", Toast.LENGTH_LONG).show();
        }else if(etRePassword.getText().toString().length() < 6) {
            Toast.makeText(this, "密码最少6个字符！", Toast.LENGTH_LONG).show();
        }else if (TextUtils.isEmpty(mCode)) {
            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_LONG).show();
        }else if(mCode.length()<6){
            Toast.makeText(this, "请输入正确的验证码！", Toast.LENGTH_LONG).show();
        }else {
            mProgressDialog.show();
            // Cleared before sending so that onCmdTimeOut reports a timeout unless one of the
            // result callbacks arrives first.
            isGetResp = false;
            switch (mType) {
                case 0:
                    mCmdManager.cRegist(mUserName, mPwd, mCode);
                    break;
                // Types 1 and 2 send the same request. Note that cForgetPwd takes the code before
                // the password, which is the reverse of cRegist.
                case 1:
                case 2:
                    mCmdManager.cForgetPwd(mUserName, mCode, mPwd);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick(R.id.acttitle1_iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.register_btn_getcode)
    public void getCode() {
        if (!NetUtils.isConnected(this)) {
            Toast.makeText(this, "请先连接网络！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The first listener shows the loading dialog only when the network is up. The second one
        // closes it and locks the button again for another 60 seconds.
        DialogWithButtonUtils.inputVerifyCodeDialog(mUserName, mToken, this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtils.isConnected(RegisterActivity.this)) {
                    mProgressDialog.show();
                }

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                btnGetCode.setEnabled(false);
                btnGetCode.setBackgroundResource(R.drawable.btn_getma_count_shape);
                // A new timer replaces the old one. The button is only clickable after the
                // previous timer has finished, so onDestroy cancels the one still running.
                mCountDownTimer = new MyCountDownTimer(60000, 1000);
                mCountDownTimer.start();
            }
        });
    }

    @OnClick(R.id.register_iv_showpwd)
    public void showPwd() {
        // ivShow's selected state records whether both password fields are shown as plain text;
        // each tap flips it and updates both fields together.
        if (ivShow.isSelected()) {
            ivShow.setSelected(false);
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            etRePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            ivShow.setSelected(true);
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            etRePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Inner class, so it updates this activity's button directly.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 42500 ms left shows 42秒.
            btnGetCode.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            btnGetCode.setText("发送验证码");
            btnGetCode.setEnabled(true);
            btnGetCode.setBackgroundResource(R.drawable.btn_getma_shape);
        }

    }


    /**
     * False until a register or reset answer arrives; it also starts false, so a timeout before
     * any request still shows the message.
     */
    private boolean isGetResp;
    @Override
    public void onV4RecoverPwdByPhone(int errorCode) {
        System.out.println("修改密码回调" + errorCode);

        mProgressDialog.dismiss();
        isGetResp = true;
        if (errorCode == 0) {

            // Only the stored account's password changes; another phone's is not paired with it.
            if (mUserName.equals(mAppConfig.getUserID()))
                AppConfig.getInstance(this).setPassWord(mPwd);
            Toast.makeText(getBaseContext(), "设置成功！", Toast.LENGTH_SHORT).show();
            XPGConnectClient.RemoveActivity(this);
            setResult(RESULT_OK);
            finish();

        } else {
            // Non-zero codes are mapped to a Chinese message through GizwitsErrorMsg and the user
            // stays on the form.
            GizwitsErrorMsg gem = GizwitsErrorMsg.getEqual(errorCode);
            Toast.makeText(getBaseContext(), gem.getCHNDescript(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onCmdTimeOut() {
        if (!isGetResp) {
            Toast.makeText(this, "请求超时，请检查网络", Toast.LENGTH_LONG).show();
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onV4GetMobileAuthCode(int errorCode) {
        if (errorCode != 0) {
            Toast.makeText(this, GizwitsErrorMsg.getEqual(errorCode).getCHNDescript(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onV4CreateUserByPhone(int errorCode, String uid, String token, String expire_at) {
        System.out.println("注册回调" + errorCode);
        mProgressDialog.dismiss();
        isGetResp = true;
        // On success the new account's uid, token, phone, password, expiry and login mode 0 are
        // stored in AppConfig. Then MainActivity opens and this screen closes with RESULT_OK.
        if (errorCode == 0) {
            mAppConfig.setUid(uid);
            mAppConfig.setToken(token);
            mAppConfig.setUserID(mUserName);
            mAppConfig.setPassWord(mPwd);
            mAppConfig.setExpire(expire_at);
            mAppConfig.setLoginMode(0);
            Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
            Intent i = new Intent();
            i.setClass(this, MainActivity.class);
            startActivity(i);
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, GizwitsErrorMsg.getEqual(errorCode).getCHNDescript(), Toast.LENGTH_SHORT).show();
        }
    }
}
