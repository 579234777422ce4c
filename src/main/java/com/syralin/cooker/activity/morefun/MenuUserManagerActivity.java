/*
 * Shows the signed-in account and offers changing the password or logging out. onCreate reads the
 * shared AppConfig and picks which account name to show by login mode; modes 1 and 2 hide the
 * password row. The change-password row opens VerifyCodeActivity with the stored user ID. Logout
 * acts only through the listener handed to a dialog: it clears stored credentials and globals,
 * disconnects any open device connection, broadcasts to other screens and opens the login screen.
 */
package com.syralin.cooker.activity.morefun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.syralin.cooker.MainActivity;
import com.syralin.cooker.R;
import com.syralin.cooker.activity.BaseActivity;
import com.syralin.cooker.activity.LoginActivity;
import com.syralin.cooker.activity.VerifyCodeActivity;
import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.utils.Global;
import com.syralin.cooker.db.CookBookDao;
import com.syralin.cooker.db.DeviceDao;
import com.syralin.cooker.service.CookBookService;
import com.syralin.cooker.utils.DialogWithButtonUtils;
import com.landatia.xpgconnect.XPGConnectClient;

/**
 * 用户管理中心
 */
public class MenuUserManagerActivity extends BaseActivity{
	/**
	 * 返回按钮
	 */
	@Bind(R.id.acttitle1_iv_back)
	ImageView ivBack;
	/**
	 * 标题
	 */
	@Bind(R.id.acttitle1_tv_title)
	TextView tvTitle;
	/**
	 * 用户名称
	 */
	@Bind(R.id.username_tv)
	TextView username_tv;
	/** 分割线 */
	@Bind(R.id.changPwd_v_line)
	View vLine;
	/** 修改密码布局 */
	@Bind(R.id.changePwd_rlt)
	RelativeLayout rlytChangePwd;
	/**
	 * 退出登录
	 */
	@Bind(R.id.logout_btn)
	Button btnLogout;

	/**
	 * Set in onCreate and read again by go2MenuChangedPwd; the logout listener fetches its own
	 * instance instead.
	 */
	private AppConfig mAppConfig;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAppConfig = AppConfig.getInstance(this);

		// Login mode 0 shows the user ID. Modes 1 and 2 show the QQ or WeChat account and hide the
		// change-password row and its divider. Any other mode leaves the name view and the row as
		// the layout defines them.
		if (mAppConfig.getLoginMode() == 0) {
			username_tv.setText(mAppConfig.getUserID());
		} else if (mAppConfig.getLoginMode() == 1) {
			username_tv.setText(mAppConfig.getQQAccount());
			rlytChangePwd.setVisibility(View.GONE);
			vLine.setVisibility(View.GONE);
		} else if (mAppConfig.getLoginMode() == 2) {
			username_tv.setText(mAppConfig.getWechatAccount());
			rlytChangePwd.setVisibility(View.GONE);
			vLine.setVisibility(View.GONE);
		}

		ivBack.setImageResource(R.drawable.icon_arrow_left);
		tvTitle.setText("用户管理");
	}
	@Override
	public void setContentView() {
		setContentView(R.layout.menu_user_manager);
	}

	/**
	 * 关闭当前界面
	 */
	@OnClick(R.id.acttitle1_iv_back)
	public void finishAct() {
		finish();
	}

	/**
	 * 进入修改密码界面
	 */
	@OnClick(R.id.changePwd_rlt)
	public void go2MenuChangedPwd() {
		// onCreate hides this row in modes 1 and 2, so it runs in the other modes, including 0,
		// where the user ID is also the displayed account name.
		Intent intent = new Intent(this, VerifyCodeActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("phone", mAppConfig.getUserID());
		startActivity(intent);
	}

	/**
	 * 退出登录
	 */
	@OnClick(R.id.logout_btn)
	public void logout() {
		// All clearing happens inside the listener handed to the dialog, so nothing changes unless
		// that listener is invoked.
		DialogWithButtonUtils.showLogoutDialog(this, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppConfig mAppConfig = AppConfig.getInstance(MenuUserManagerActivity.this);
				// Empties expiry, token and password and resets the first-run and has-get-create
				// flags in the shared config.
				mAppConfig.setExpire("");
				mAppConfig.setToken("");
				mAppConfig.setPassWord("");
				mAppConfig.setIsFirst(true);
				mAppConfig.setHasGetCreate(false);
				Global.setCurrDeviceType(null);
				if(Global.baseResp!=null){
					Global.baseResp = null;
				}
				// Local broadcast with action mainUpdateDeviceState asking receivers to close the
				// bottom hint.
				Intent intent = new Intent("mainUpdateDeviceState");
				intent.putExtra("device_state", "closeBottomHint");
				LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

				// A connection id of -1 means no device connection is open. isSelf is set before
				// the asynchronous disconnect starts, so it is already true by the time any
				// disconnect result arrives.
				if (Global.getConnId()!=-1) {
					MainActivity.isSelf= true ;
					XPGConnectClient.xpgcDisconnectAsync(Global.getConnId()) ;
				}
				DeviceDao.setNull();
				CookBookDao.setNull();
				CookBookService.setNull();
				// finish_activity goes out as a normal context broadcast, not through
				// LocalBroadcastManager. Only receivers registered for that action get it, and it
				// is sent before the login screen is started.
				Intent i = new Intent("finish_activity");
				sendBroadcast(i);
				startActivity(LoginActivity.class,false) ;
			}
		});
	}
}
