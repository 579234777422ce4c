/*
 * Drives the password-reset screen: the user asks for a verification code for an 11-digit phone
 * number, then submits that code with a new password typed twice. The click handlers check input
 * locally and send requests through the CmdManager instance, with which onCreate registers this
 * activity as the callback; results return through onV4GetMobileAuthCode, onV4RecoverPwdByPhone
 * and onCmdTimeOut. isGetResp ties the reset request to the timeout: forgetPwd clears it, the
 * reset reply sets it, and a timeout only reports and closes the loading dialog while it is still
 * false. A 60-second countdown locks the get-code button after each code request.
 */
package com.syralin.cooker.activity;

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
import com.syralin.cooker.commonlib.CmdCallback;
import com.syralin.cooker.commonlib.CmdManager;
import com.syralin.cooker.commonlib.GizwitsErrorMsg;
import com.syralin.cooker.service.ProgressDialogFactory;
import com.syralin.cooker.utils.NetUtils;

public class ForgetPwdActivity extends BaseActivity implements CmdCallback {
	@Bind(R.id.acttitle1_iv_back)
	ImageView ivBack;
	@Bind(R.id.acttitle1_tv_title)
	TextView tvTitle;
	@Bind(R.id.forgetpwd_et_phone)
	EditText etPhone;
	@Bind(R.id.forgetpwd_btn_getcode)
	Button btnGetCode;
	@Bind(R.id.forgetpwd_et_pwd)
	EditText etPwd;
	@Bind(R.id.forgetpwd_et_newpwd)
	EditText etNewPwd;
	@Bind(R.id.forgetpwd_et_code)
	EditText etCode;
	@Bind(R.id.forgetpwd_btn_sure)
	Button btnSure;
	@Bind(R.id.forgetpwd_iv_showpwd)
	ImageView ivShowPwd;
	
	/**
	 * Created once in onCreate and reused; shown for each reset request and dismissed by the reply
	 * or by a timeout.
	 */
	private Dialog mProgressDialog;
	private boolean isGetResp;
	/**
	 * Captured when confirm is pressed; mPwd is read from etPwd, and the confirmation field
	 * etNewPwd is only compared against it, never sent.
	 */
	private String mUserName,mPwd,mCode;
	private MyCountDownTimer mCountDownTimer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ivBack.setImageResource(R.drawable.icon_arrow_left);
		tvTitle.setText("忘记 密码");
		mProgressDialog = ProgressDialogFactory.createLoadingDialog(this, "");
		// Without this registration the reply and timeout methods below would not be called for
		// this activity.
		CmdManager.getInstance(this).bindCommandCallBack(this);
	}

	@OnClick(R.id.acttitle1_iv_back)
	public void finishAct() {
		finish();
	}

	@OnClick(R.id.forgetpwd_iv_showpwd)
	public void showPwd() {
		// The selected state is the toggle: selected means the text is shown plainly. Only the
		// confirmation field etNewPwd is switched; etPwd keeps its own input type.
		if (ivShowPwd.isSelected()) {
			ivShowPwd.setSelected(false);
			etNewPwd.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
		} else {
			ivShowPwd.setSelected(true);
			etNewPwd.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
		}
	}

	@OnClick(R.id.forgetpwd_btn_sure)
	public void forgetPwd() {
		// Checks run in order and stop at the first failure, so one toast at most is shown. Unlike
		// getCode, the phone number is only checked for being empty here, not for being 11 digits.
		if (!NetUtils.isConnected(this)) {
			Toast.makeText(this, "请先连接网络！", Toast.LENGTH_SHORT).show();
			return;
		}
		mUserName = etPhone.getText().toString();
		mPwd = etPwd.getText().toString();
		mCode = etCode.getText().toString();
		if (TextUtils.isEmpty(mUserName)) {
			Toast.makeText(this, "请输入11位手机号码！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(mPwd)) {
			Toast.makeText(this, "请输入新密码！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(etNewPwd.getText().toString())) {
			Toast.makeText(this, "请输入确认密码 ！", Toast.LENGTH_LONG).show();
			return;
		}
		if (!etNewPwd.getText().toString().equals(etPwd.getText().toString())) {
			Toast.makeText(this, "新密码和确认密码不一致！", Toast.LENGTH_LONG).show();
			return;
		}
		// Length is checked after the match, so "abc12" typed in both fields passes equality and
		// stops here with 5 < 6.
		if (etNewPwd.getText().toString().length()<6) {
			Toast.makeText(this, "密码最少6个字符！", Toast.LENGTH_LONG).show();
			return;
		}
		if (TextUtils.isEmpty(mCode)) {
			Toast.makeText(this, "验证码不能为空！", Toast.LENGTH_LONG).show();
			return;
		}
		// Only codes shorter than 6 characters are refused; a 7-character code passes.
		if(mCode.length()<6){
			Toast.makeText(this, "请输入正确的验证码！", Toast.LENGTH_LONG).show();
			return;
		}
		
		mProgressDialog.show();
		// Cleared just before sending so a timeout for this request is reported until its reply
		// arrives.
		isGetResp = false;
		CmdManager.getInstance(this).cForgetPwd(mUserName, mCode, mPwd);
	}
	
	@OnClick(R.id.forgetpwd_btn_getcode)
	public void getCode(){
		if (!NetUtils.isConnected(this)) {
			Toast.makeText(this, "请先连接网络！", Toast.LENGTH_SHORT).show();
			return;
		}
		String phoneNumber=etPhone.getText().toString();
		// A 10-digit entry fails length != 11 and sends nothing.
		if (TextUtils.isEmpty(phoneNumber)||phoneNumber.length()!=11) {
			Toast.makeText(this, "请输入11位手机 号码！", Toast.LENGTH_SHORT).show();
			return;
		}
		// The button is locked for the full countdown whatever onV4GetMobileAuthCode later
		// reports.
		CmdManager.getInstance(this).cGetMobileAuthCode(phoneNumber);
		btnGetCode.setEnabled(false);
		btnGetCode.setBackgroundResource(R.drawable.btn_getma_count_shape);
		// 60000 ms in total with a tick every 1000 ms; the reference is kept so onDestroy can
		// cancel it.
		mCountDownTimer=new MyCountDownTimer(60000, 1000);
		mCountDownTimer.start();
		
	}
	
	/**
	 * Non-static inner class, so its callbacks can reach btnGetCode of the enclosing activity.
	 */
	class MyCountDownTimer extends CountDownTimer{

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division floors the remaining time, e.g. 59400 ms left shows 59 followed by
			// the seconds suffix.
			btnGetCode.setText(String.valueOf(millisUntilFinished / 1000)+"秒");
		}

		@Override
		public void onFinish() {
			// Undoes the label, background and disabled state that getCode set.
			btnGetCode.setText("获取验证码");
			btnGetCode.setBackgroundResource(R.drawable.btn_getma_shape);
			btnGetCode.setEnabled(true);
		}
		
	}

	@Override
	public void onV4RecoverPwdByPhone(int error) {
		super.onV4RecoverPwdByPhone(error);
		// Set before anything else so a later onCmdTimeOut does not show its toast over this
		// result.
		isGetResp=true;
		mProgressDialog.dismiss();
		// Zero is success and closes the screen; any other code is turned into a message through
		// getEqual.
		if(error==0){
			Toast.makeText(getBaseContext(), "设置成功！", Toast.LENGTH_SHORT).show();
			finish();
		}else{
			GizwitsErrorMsg gem = GizwitsErrorMsg.getEqual(error);
			Toast.makeText(getBaseContext(), gem.getCHNDescript(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onV4GetMobileAuthCode(int error) {
		// Only failures are reported; on success the countdown started in getCode simply keeps
		// running.
		if(error!=0){
			Toast.makeText(this, GizwitsErrorMsg.getEqual(error).getCHNDescript(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onCmdTimeOut() {
		// Once a reset reply has set isGetResp, a later timeout is ignored.
		if (!isGetResp) {
			Toast.makeText(this, "请求超时，请检查网络", Toast.LENGTH_LONG).show();
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when getCode never started a timer; cancelling stops onTick and onFinish from
		// touching btnGetCode after the activity is gone.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.act_forgetpwd);
	}
}
