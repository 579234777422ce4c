/*
 * Runs the phone verification step before registration, password change or password reset. The
 * mode comes from the intent's "type" extra: 0 is register, 1 is change password with the phone
 * prefilled and locked, 2 is forgot password. On create it posts message 0 to a handler, which
 * fetches a token; a successful token reply posts message 1, which fetches a picture captcha and
 * keeps its id. Next step checks the inputs and posts message 2, which requests an SMS with the
 * token, captcha id, typed code and phone. Success opens RegisterActivity, and its return closes
 * this screen.
 */
package com.syralin.cooker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.GizwitsErrorMsg;
import com.syralin.cooker.service.AbsRequestCallback;
import com.syralin.cooker.service.GizwitsService;
import com.syralin.cooker.service.ProgressDialogFactory;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取验证码,来自注册,修改密码,忘记密码,通过type判断
 */
public class VerifyCodeActivity extends BaseActivity {


    @Bind(R.id.verifycode_btn_change)
    Button btnChange;

    @Bind(R.id.acttitle1_tv_title)
    TextView tvTitle;

    @Bind(R.id.verifycode_btn_nextstep)
    Button btnNextStep;

    @Bind(R.id.acttitle1_iv_back)
    ImageView ivBack;

    @Bind(R.id.verifycode_et_phone)
    EditText etPhone;

    @Bind(R.id.verifycode_et_code)
    EditText etCode;

    @Bind(R.id.verifycode_iv_code)
    ImageView ivCode;

    /**
     * Stays null until requestToken succeeds.
     */
    private String mToken;//token
    private String mPhone;//手机号
    private String mCode;//验证码
    /**
     * Set when a captcha loads and sent with the SMS request. It is null until the first captcha
     * arrives.
     */
    private String mCaptchaId;//图形验证码id
    private Dialog mProgressDialog;

    /**
     * Becomes -1 when the extra is missing; the switch then falls to default and leaves the title
     * unchanged.
     */
    private int mType;//创建操作号码，0：注册账号 1.修改密码 2.找回密码。


    @Override
    public void setContentView() {
        setContentView(R.layout.act_verifycode);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once here; only the SMS request callbacks show and dismiss it.
        mProgressDialog = ProgressDialogFactory.createLoadingDialog(this, "");
        mType = getIntent().getIntExtra("type", -1);
        switch (mType){
            case 0:
                tvTitle.setText("账号注册");
                break;
            case 1:
                tvTitle.setText("修改密码");
                etPhone.setEnabled(false);
                // In change-password mode the number comes from the caller and cannot be edited,
                // so the SMS goes to that number.
                etPhone.setText(getIntent().getStringExtra("phone"));
                break;
            case 2:
                tvTitle.setText("忘记密码");
                break;
            default:
                break;
        }

        // The token has to come first, because both the captcha and the SMS requests send it.
        handler.obtainMessage(0).sendToTarget();//获取token
    }


    @OnClick(R.id.verifycode_btn_change)
    public void changeCode() {
        handler.obtainMessage(1).sendToTarget();//获取图片验证码
    }

    /**
     * A Handler built with no looper attaches to the constructing thread's looper. This field is
     * initialised while the activity is created on the main thread, so every request below starts
     * from the UI thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case 0:
                    requestToken();
                    break;
                case 1:
                    // Until a token has arrived, a captcha refresh request is dropped without any
                    // message.
                    if(mToken != null)
                    requestPicureCode(mToken);
                    break;
                case 2:
                    reqeustSMSMessage();//获取短信验证码
                    break;
            }

        }
    };


    @OnClick(R.id.acttitle1_iv_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.verifycode_btn_nextstep)
    public void nextStep() {
        // Only the phone is trimmed; the code is sent exactly as typed.
        mPhone = etPhone.getText().toString().trim();
        mCode = etCode.getText().toString();
        if(TextUtils.isEmpty(mPhone)){
            Toast.makeText(this, "手机号不能为空！", Toast.LENGTH_LONG).show();
            return;
        }
        if(TextUtils.isEmpty(mCode)){
            Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_LONG).show();
            return;
        }
        // Length is the only format check. Any 11-character string passes, even with letters or
        // spaces inside, while 10 or 12 characters are rejected.
        if(mPhone.length() != 11){
            Toast.makeText(this, "手机号码格式不正确！", Toast.LENGTH_LONG).show();
            return;
        }
        handler.sendEmptyMessage(2);
    }

    /**
     * 获取短信验证码
     * 1.通过token
     * 2.通过图形验证码
     * 3.通过手机号
     */
    public void reqeustSMSMessage(){
        // mCode is the text typed under the captcha image and goes out paired with mCaptchaId, the
        // id of the picture last loaded.
        GizwitsService.getInstance().sendMessage(mToken, mCaptchaId, mCode, mPhone,
                new AbsRequestCallback<String>(this,"") {

                    @Override
                    public void onTimeOut() {
                        // The timeout toast is posted to the main looper, so it shows whichever
                        // thread runs this callback.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(VerifyCodeActivity.this, "请求超时，请检查网络！", Toast.LENGTH_LONG).show();
                            }
                        });
                    }

                    @Override
                    public void onPreExecuted() {
                        mProgressDialog.show();
                    }

                    @Override
                    public void onPostExecuted(String result) {
                        // Dismissing before parsing closes the dialog on every reply, including
                        // error replies and malformed JSON.
                        mProgressDialog.dismiss();
                        try {
                            // An empty reply only closes the dialog. A body with error_code is
                            // mapped through GizwitsErrorMsg to its Chinese text, and any other
                            // JSON counts as success.
                            if(!TextUtils.isEmpty(result)){
                                JSONObject obj = new JSONObject(result);
                                if(obj.has("error_code")){
                                    int errorCode = obj.getInt("error_code");
                                    String msg = GizwitsErrorMsg.getEqual(errorCode).getCHNDescript();
                                    Toast.makeText(VerifyCodeActivity.this, msg, Toast.LENGTH_LONG).show();
                                }else{
                                    Intent intent = new Intent(VerifyCodeActivity.this, RegisterActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("phone", mPhone);
                                    bundle.putString("token", mToken);
                                    bundle.putInt("type", mType);
                                    intent.putExtras(bundle);
                                    // Request code 1 is what onActivityResult matches to close
                                    // this screen when RegisterActivity returns.
                                    startActivityForResult(intent, 1);
                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply is only logged, and the user sees no message.
                            e.printStackTrace();
                        }
                    }
                }, this);
    }

    /**
     * 获取token
     */
    public void requestToken() {
        // onPreExecuted is empty here and in requestPicureCode, so fetching the token and the
        // captcha shows no loading dialog.
        GizwitsService.getInstance().getToken(new AbsRequestCallback<String>(this,"") {
            @Override
            public void onPreExecuted() {

            }

            @Override
            public void onTimeOut() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(VerifyCodeActivity.this, "请求超时，请检查网络！", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onPostExecuted(String result) {
                try {
                    if(!TextUtils.isEmpty(result)){
                        JSONObject obj = new JSONObject(result);
                        if(obj.has("error_code")){
                            int errorCode = obj.getInt("error_code");
                            String msg = GizwitsErrorMsg.getEqual(errorCode).getCHNDescript();
                            Toast.makeText(VerifyCodeActivity.this, msg, Toast.LENGTH_LONG).show();
                        }else{
                            // The token is stored before message 1 is posted, because the
                            // handler's captcha branch reads mToken and skips when it is null.
                            mToken = obj.getString("token");
                            handler.obtainMessage(1).sendToTarget();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this);
    }

    /**
     * 获取图形验证码
     * 1.token
     */
    public void requestPicureCode(String token) {
        // The token argument is passed last to the service; this method reads it from the
        // parameter, not from mToken.
        GizwitsService.getInstance().getPictureCode( new AbsRequestCallback<String>(this,"") {
            @Override
            public void onPreExecuted() {

            }

            @Override
            public void onTimeOut() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(VerifyCodeActivity.this, "请求超时，请检查网络！", Toast.LENGTH_LONG).show();
                    }
                });
            }

            @Override
            public void onPostExecuted(String result) {
                try {
                    if(!TextUtils.isEmpty(result)){
                        JSONObject obj = new JSONObject(result);
                        if(obj.has("error_code")){
                            int errorCode = obj.getInt("error_code");
                            String msg = GizwitsErrorMsg.getEqual(errorCode).getCHNDescript();
                            Toast.makeText(VerifyCodeActivity.this, msg, Toast.LENGTH_LONG).show();
                        }else{
                            // The picture loads asynchronously into ivCode. If captcha_id is
                            // missing, getString throws after the image has started loading, and
                            // mCaptchaId keeps its previous value.
                            ImageLoader.getInstance().displayImage(obj.getString("captcha_url"), ivCode);
                            mCaptchaId = obj.getString("captcha_id");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, this,token);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so RegisterActivity returning for any reason also closes this
        // screen.
        if(requestCode == 1){
            finish();
        }
    }
}
