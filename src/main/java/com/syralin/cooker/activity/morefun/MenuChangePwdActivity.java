/*
 * Lets the signed-in user set a new password with an SMS code. The phone field is filled from the
 * stored user ID and locked. "Get code" requests a code through `CmdManager` and runs a 60-second
 * countdown on the button. "Confirm" validates the inputs, shows a progress dialog and sends
 * phone, code and password. Results come back through the `CmdCallback` methods:
 * `onV4RecoverPwdByPhone` for the change and `onV4GetMobileAuthCode` for the code request.
 * `onCmdTimeOut` uses `isGetResp` to stay quiet once a reply has arrived.
 */
package com.syralin.cooker.activity.morefun;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.syralin.cooker.R;
import com.syralin.cooker.activity.BaseActivity;
import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.CmdCallback;
import com.syralin.cooker.commonlib.CmdManager;
import com.syralin.cooker.commonlib.GizwitsErrorMsg;
import com.syralin.cooker.service.ProgressDialogFactory;
import com.syralin.cooker.utils.NetUtils;
import com.landatia.xpgconnect.XPGConnectClient;

public class MenuChangePwdActivity extends BaseActivity implements
		CmdCallback {
	@Bind(R.id.change_et_code)EditText etCode;
	@Bind(R.id.acttitle1_iv_back)ImageView ivBack;
	@Bind(R.id.register_iv_showpwd)ImageView ivShow;
	@Bind(R.id.change_btn_getcode)Button btnGetCode;
	@Bind(R.id.change_comfirm_btn)Button btnSend;
	@Bind(R.id.acttitle1_tv_title)TextView tvTitle;
	@Bind(R.id.change_et_password2)EditText etNewPwd;
	@Bind(R.id.change_et_password1)EditText etPwd;
	@Bind(R.id.change_et_phone)EditText etPhone;

	private Dialog mProgressDialog;
	private String mCode;
	private String mPwd;
	private String mUserName;
	/**
	 * Reset to false when a request is sent and set true when its reply arrives, so a later
	 * timeout does not report a request that already finished.
	 */
	private boolean isGetResp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ivBack.setImageResource(R.drawable.icon_arrow_left);
		tvTitle.setText("修改密码");
		etPhone.setEnabled(false);
		// The account ID doubles as the phone number, and the disabled field keeps it from being
		// edited.
		etPhone.setText(AppConfig.getInstance(this).getUserID());

		mProgressDialog = ProgressDialogFactory.createLoadingDialog(this, "");
		// Registers this screen to receive `CmdManager`'s replies; the callbacks below depend on
		// this call.
		CmdManager.getInstance(this).bindCommandCallBack(this);
	}
	
	@OnClick(R.id.acttitle1_iv_back)
	public void finishAct(){
		finish();
	}
	
	/**
	 * 获取验证码
	 */
	@OnClick(R.id.change_btn_getcode)
	public void getCode(){
		if (!NetUtils.isConnected(this)) {
			Toast.makeText(this, "请先连接网络！", Toast.LENGTH_SHORT).show();
			return;
		}
		String phoneNumber = etPhone.getText().toString();
		// Accepts only an exact length of 11. For example, "1380013800" (10 digits) is rejected
		// before any request is made.
		if (TextUtils.isEmpty(phoneNumber)||phoneNumber.length()!=11) {
			Toast.makeText(MenuChangePwdActivity.this, "请输入 11位手机号码！", Toast.LENGTH_SHORT).show();
			return;
		}
		// 使用机智云接口获取验证码
		CmdManager.getInstance(this).cGetMobileAuthCode(phoneNumber);
		// 倒计时
		btnGetCode.setEnabled(false);
		// The button stays disabled until the timer's `onFinish` re-enables it.
		btnGetCode.setBackgroundResource(R.drawable.btn_getma_count_shape);
		// Sixty seconds total with a tick each second, so the label counts down roughly from 59 to
		// 0.
		MyCountDownTimer mTimer = new MyCountDownTimer(60000, 1000);
		mTimer.start();
	}
	
	/**
	 * 修改密码
	 */
	@OnClick(R.id.change_comfirm_btn)
	public void changePwd(){
		if (!NetUtils.isConnected(this)) {
			Toast.makeText(this, "请先连接网络！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Stored in fields because `onV4RecoverPwdByPhone` later saves `mPwd` locally on success.
		this.mUserName = this.etPhone.getText().toString();
		this.mPwd = this.etPwd.getText().toString();
		this.mCode = this.etCode.getText().toString();

		if (TextUtils.isEmpty(this.mUserName)) {
			Toast.makeText(this, "请输入11位手机号码！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(this.mPwd)) {
			Toast.makeText(this, "请输入新密码！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(etNewPwd.getText().toString())) {
			Toast.makeText(this, "请输入确认密码！", Toast.LENGTH_LONG).show();
			return;
		}
		// After this check the two fields are equal, so checking the length of `etNewPwd` below
		// also covers `mPwd`.
		if (!etNewPwd.getText().toString().equals(etPwd.getText().toString())) {
			Toast.makeText(this, "新密码和确认密码不一致！", Toast.LENGTH_LONG).show();
			return;
		}
		if (etNewPwd.getText().toString().length() < 6) {
			Toast.makeText(this, "密码最少6个字符！", Toast.LENGTH_LONG).show();
			return;
		}
		if (TextUtils.isEmpty(this.mCode)) {
			Toast.makeText(this, "请输入验证码！", Toast.LENGTH_LONG).show();
			return;
		}
		// Only a 6-character code passes; "12345" is rejected locally.
		if (this.mCode.length() != 6) {
			Toast.makeText(this, "请输入正确的验证码！", Toast.LENGTH_LONG).show();
			return;
		} 

		mProgressDialog.show();
		isGetResp = false;
		// The change goes through the phone-recovery call with code and new password. Its reply
		// arrives in `onV4RecoverPwdByPhone`.
		CmdManager.getInstance(this).cForgetPwd(mUserName, mCode, mPwd);
	}
	
	@OnClick(R.id.register_iv_showpwd)
	public void showPwd() {
		// The icon's selected state tracks visibility: selected means plain text is shown in both
		// fields.
		if (ivShow.isSelected()) {
			ivShow.setSelected(false);
			etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			etNewPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
		} else {
			ivShow.setSelected(true);
			etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			etNewPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
		}
	}

	/**
	 * 修改密码回调
	 */
	@Override
	public void onV4RecoverPwdByPhone(int errorCode) {
		mProgressDialog.dismiss();
		isGetResp = true;
		if (errorCode == 0) {
			// Saves the new password locally only after the server returns error code 0.
			AppConfig.getInstance(this).setPassWord(mPwd);
			Toast.makeText(getBaseContext(), "设置成功！", Toast.LENGTH_SHORT).show();
			XPGConnectClient.RemoveActivity(this);
			finish();
		} else {
			// Any nonzero code is mapped to its Chinese message for the user.
			GizwitsErrorMsg gem = GizwitsErrorMsg.getEqual(errorCode);
			Toast.makeText(getBaseContext(), gem.getCHNDescript(),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onV4GetMobileAuthCode(int errorCode) {
		// Success is silent, since the countdown already shows the code was requested.
		if (errorCode != 0) {
			Toast.makeText(this, GizwitsErrorMsg.getEqual(errorCode).getCHNDescript(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCmdTimeOut() {
		// Skips the timeout message when `isGetResp` shows the reply already came in.
		if (!isGetResp) {
			Toast.makeText(this, "请求超时，请检查网络", Toast.LENGTH_LONG).show();
			mProgressDialog.dismiss();
		}
	}
	
	class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 59400 ms left shows "59秒".
			btnGetCode.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
		}

		@Override
		public void onFinish() {
			// Restores the label, the enabled state and the normal background set before the
			// countdown.
			btnGetCode.setText("发送验证码");
			btnGetCode.setEnabled(true);
			btnGetCode.setBackgroundResource(R.drawable.btn_getma_shape);
		}
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.menu_change_pwd);
	}
}
