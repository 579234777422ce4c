/*
 * Sends account, binding and connection requests through XPGConnectClient and watches them with a
 * 30-second timeout. Most request methods first cancel any pending timeout, then call the client,
 * then post a delayed CONNECT_TIMEOUT message; if stopTimer is not called before it fires, the
 * static handler passes it to the registered CmdCallback's onCmdTimeOut. The handler and callback
 * are static, so at most one timeout is pending across all callers and each new request restarts
 * it.
 */
package com.syralin.cooker.commonlib;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.landatia.xpgconnect.XPGConnectClient;
import com.landatia.xpgconnect.generated.XPG_CONN_TYPE;
import com.landatia.xpgconnect.generated.XPG_WAN_LAN;

public class CmdManager {
	private static final int CONNECT_TIMEOUT = 1;
	/**
	 * Thirty seconds in milliseconds, the delay before an unstopped request triggers the timeout
	 * callback.
	 */
	private static final int CONNECT_TIMEOUT_TIMER = 1000 * 30;

	private AppConfig mAppConfig;

	private CmdManager(Context context){
		mAppConfig = AppConfig.getInstance(context);
	}
	private static  CmdManager instance;
	/**
	 * Static and single: bindCommandCallBack replaces any earlier callback, and with a null
	 * callback a timeout only logs.
	 */
	private static CmdCallback mCmdCallback;
	
	public static CmdManager getInstance(Context context){
		if(instance == null){
			instance = new CmdManager(context);
		}
		return instance;
	}
	/**
	 * Created with no Looper argument during class initialization, so it is bound to the thread
	 * that first loads this class, which must have a Looper.
	 */
	private static Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CONNECT_TIMEOUT:
				Log.e("CmdManager", "超时回调message");
				if(mCmdCallback!=null){
				mCmdCallback.onCmdTimeOut();
				}
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Removes only the pending CONNECT_TIMEOUT message; calling it within the 30 seconds keeps
	 * onCmdTimeOut from firing.
	 */
	public void stopTimer() {
		mHandler.removeMessages(CONNECT_TIMEOUT);
	}
	/**
	 * 账号登录
	 * @param uId
	 * @param psw
	 */
	public void cLoginAccount(String uId,String psw){
		// Cancelling first keeps an earlier request's timer from firing while this one is in
		// flight.
		stopTimer();
		XPGConnectClient.xpgc4Login(mAppConfig.getAppID(), uId, psw);
		mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, CONNECT_TIMEOUT_TIMER);
	}
	/**
	 * 注册
	 * 
	 * @param phone
	 * @param psw
	 * @param code
	 */
	public void cRegist(String phone,String psw,String code){
		stopTimer();
		XPGConnectClient.xpgc4CreateUserByPhone(mAppConfig.getAppID(), phone, psw, code);
		mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, CONNECT_TIMEOUT_TIMER);
	}
	public void cRegisterByThrid(String userName,String pwd){
		stopTimer();
		XPGConnectClient.xpgc4CreateUserByName(mAppConfig.getAppID(), userName, pwd);
		mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, CONNECT_TIMEOUT_TIMER);
	}
	public void cRegisterByEmail(String email,String pwd){
		stopTimer();
		XPGConnectClient.xpgc4CreateUserByMail(mAppConfig.getAppID(), email, pwd);
		mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, CONNECT_TIMEOUT_TIMER);
	}
	public void cGetMobileAuthCode(String phone){
		// Unlike the other requests, this one posts no timeout message, so the timer it just
		// cancelled stays off.
		stopTimer();
		XPGConnectClient.xpgc4GetMobileAuthCode(mAppConfig.getAppID(),phone);
	}
	public void cForgetPwd(String phone,String code,String newPwd){
		stopTimer();
		XPGConnectClient.xpgc4RecoverPwdByPhone(mAppConfig.getAppID(),phone,code,newPwd);
		mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, CONNECT_TIMEOUT_TIMER);
	}
	public void cCreateUserByAnonymity(String id){
		stopTimer();
		XPGConnectClient.xpgc4CreateUserByAnonymity(mAppConfig.getAppID(), id);
		mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, CONNECT_TIMEOUT_TIMER);
		
	}
	
	public void cGetMyBindings(String token){
		stopTimer();
		XPGConnectClient.xpgc4GetMyBindings(mAppConfig.getAppID(), token, 20, 0);
		mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, CONNECT_TIMEOUT_TIMER);
	}
	
	
	public void cUnbindDevice(String token,String did){
		stopTimer();
		XPGConnectClient.xpgc4UnbindDevice(mAppConfig.getAppID(), token, did);
		mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, CONNECT_TIMEOUT_TIMER);
	}
	
	public void cBindDevice(String token,String did,String passcode,String remark){
		stopTimer();
		XPGConnectClient.xpgc4BindDevice(mAppConfig.getAppID(), token, did, passcode, remark);
		System.out.println("appId:"+mAppConfig.getAppID()+"  did:"+did);
	    mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, CONNECT_TIMEOUT_TIMER);
	}
	
	public void cLogin2Lan(String ip,String passcode){
		stopTimer();
		XPGConnectClient.xpgcLogin2Lan(ip, passcode);
		mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, CONNECT_TIMEOUT_TIMER);
	}
	
	public void cLogin2Wan(String uid,String password,String did,String passcode){
		stopTimer();
		XPGConnectClient.xpgcLogin2Wan(uid, password, did, passcode);
		mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, CONNECT_TIMEOUT_TIMER);
	}
	
	public void bindCommandCallBack(CmdCallback callback){
		mCmdCallback = callback;
	}
	
	public void disConnect(int connId){
		stopTimer();
		XPGConnectClient.xpgcDisconnectAsync(connId);
		// Disconnecting arms the same timer, so it also ends in onCmdTimeOut unless stopTimer runs
		// within 30 seconds.
		mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, CONNECT_TIMEOUT_TIMER);
	}
	
	/**
	 * 连接局域网
	 * @param ip
	 */
	public void cLogin2Lan(String ip){
		stopTimer();
		// This overload opens a LAN TCP connection to the address directly instead of logging in
		// with a passcode.
		XPGConnectClient.xpgcConnect2Async(ip, 12416, XPG_WAN_LAN.LAN.swigValue(), XPG_CONN_TYPE.TCP.swigValue(), null, null, null, 3);
		mHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, CONNECT_TIMEOUT_TIMER);
	}
	
}
