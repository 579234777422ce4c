/*
 * Persists login, account and device settings in a private SharedPreferences file through one
 * lazily created instance, with one key constant per setting. Every setter writes with commit(),
 * which blocks until the value is stored. Every getter supplies a default when its key is absent:
 * an empty string for most strings, "0" for the expiry, 0 for the login mode, false for most flags
 * and true for isFirst. isTokenValid builds on getExpire to judge the stored token with a one-day
 * margin.
 */
package com.syralin.cooker.commonlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Calendar;

public class AppConfig {
	private static final String ISFIRST = "isFirst";
	private static AppConfig inctance;
	private static final String UserID = "USER_ID";
	private static final String IsNoAccount = "IS_NO_ACCOUNT";
	private static final String IsVersion3 = "IS_VERSION_3";
	private static final String ProductKey = "PRODUCT_KEY";
	private static final String AppId = "APP_ID";
	private static final String Anonymity = "ANONYMITY";
	private static final String PassWord = "PASS_WORD";
	private static final String EXPIRE_AT = "EXPIRE_AT";
	protected static final String TOKEN = "TOKEN";
	protected static final String UID = "UID";
	private static final String LOGIN_MODE = "login_mode";
	private static final String QQ = "qq";
	private static final String WECHAT = "wechat";
	/**
	 * One SharedPreferences handle, opened in the constructor, backs every getter and setter.
	 */
	private SharedPreferences mSP;

	/**
	 * Parses the stored expiry as seconds and reports valid only while the current time is more
	 * than a day before it. Example: an expiry of 1,000,086,400 gives a target of (1,000,086,400 -
	 * 86,400) * 1000 = 1,000,000,000,000 ms, so the token counts as valid until the clock reaches
	 * that millisecond.
	 */
	public boolean isTokenValid(Context context)
	{
		boolean ret = false;
		long tokenTs = 0;
		String s = getExpire().trim();
		try
		{
			// A blank or non-numeric expiry leaves tokenTs at 0, which the next check treats as
			// invalid.
			tokenTs = Long.parseLong(s);
		} catch (NumberFormatException e)
		{

		}
		if(tokenTs!=0)
		{
			long timeRoom = 86400;//subtract 24 hours to give some room.
			long curTimeMillies = Calendar.getInstance().getTimeInMillis();
			// The expiry is in seconds, so the margin is subtracted first and the result scaled to
			// milliseconds to match getTimeInMillis.
			long targetTimeMillies = (tokenTs - timeRoom) * 1000;
			ret =curTimeMillies < targetTimeMillies;
			Log.d("emmm","token valid? " +ret);
		}
		return ret;
	}
	/**
	 * Every instance reads and writes the same private preferences file, so values persist across
	 * launches.
	 */
	private AppConfig(Context context) {
		mSP = context.getSharedPreferences("mySharedPreferences",
				Context.MODE_PRIVATE);
	}

	/**
	 * Creates the instance on the first call only; later calls return it and ignore their context
	 * argument.
	 */
	public static AppConfig getInstance(Context context) {
		if (inctance == null) {
			inctance = new AppConfig(context);
		}
		return inctance;
	}

	/**
	 * 获取Token过期时间
	 * 
	 * @return 过期时间，默认为"0"
	 */
	public String getExpire() {
		return mSP.getString(EXPIRE_AT, "0");
	}

	/**
	 * 设置token过期时间
	 * 
	 * @param expire
	 */
	public void setExpire(String expire) {
		mSP.edit().putString(EXPIRE_AT, expire).commit();
	}

	/**
	 * 获取登录密码
	 */
	public String getPassWord() {
		return mSP.getString(PassWord, "");
	}

	/**
	 * 设置登录密码
	 * 
	 * @param passWord
	 */
	public void setPassWord(String passWord) {
		mSP.edit().putString(PassWord, passWord).commit();
	}

	/**
	 * 获取匿名登录信息
	 */
	public String getAnonymity() {
		return mSP.getString(Anonymity, "");
	}

	/**
	 * 设置匿名登录信息
	 * 
	 * @param anonymity
	 */
	public void setAnonymity(String anonymity) {
		mSP.edit().putString(Anonymity, anonymity).commit();
	}

	/**
	 * 读取App ID
	 */
	public String getAppID() {
		return mSP.getString(AppId, "");
	}

	/***
	 * 设置App ID
	 * 
	 * @param appID
	 */
	public void setAppID(String appID) {
		mSP.edit().putString(AppId, appID).commit();
	}

	/**
	 * 获取产品ID
	 */
	public String getProductKey() {
		return mSP.getString(ProductKey, "");
	}

	/***
	 * 设置产品ID
	 * 
	 * @param productKey
	 */
	public void setProductKey(String productKey) {
		mSP.edit().putString(ProductKey, productKey).commit();
	}

	/***
	 * 读取IS_VERSION_3标志
	 * 
	 * @return 默认为false
	 */
	public boolean isVersion3() {
		return mSP.getBoolean(IsVersion3, false);
	}

	/***
	 * 设置IS_VERSION_3标志
	 * 
	 * @param isVersion3
	 */
	public void setVersion3(boolean isVersion3) {
		mSP.edit().putBoolean(IsVersion3, isVersion3).commit();
	}

	/**
	 * 获取是否匿名登录
	 * 
	 * @return true为匿名登录，false为不是
	 */
	public boolean isNoAccount() {
		return mSP.getBoolean(IsNoAccount, false);
	}

	/**
	 * 设置是否是匿名登录
	 * 
	 * @param noAccount
	 */
	public void setNoAccount(boolean noAccount) {
		mSP.edit().putBoolean(IsNoAccount, noAccount).commit();
	}

	/**
	 * 获取用户userId
	 */
	public String getUserID() {
		return mSP.getString(UserID, "");
	}

	/**
	 * 设置用户userId
	 * 
	 * @param uID
	 */
	public void setUserID(String uID) {
		mSP.edit().putString(UserID, uID).commit();
	}

	/**
	 * 获取Token
	 */
	public String getToken() {
		return mSP.getString(TOKEN, "");
	}

	/**
	 * 设置token
	 * 
	 * @param token
	 */
	public void setToken(String token) {
		mSP.edit().putString(TOKEN, token).commit();
	}

	/**
	 * 获取UID
	 */
	public String getUid() {
		return mSP.getString(UID, "");
	}

	/**
	 * 设置Uid
	 * 
	 * @param uid
	 */
	public void setUid(String uid) {
		mSP.edit().putString(UID, uid).commit();
	}

	/**
	 * 组合uid登录时的loginid(2$AppID$Uid)
	 */
	public String getCombLoginId() {
		// Joins the stored App ID and UID behind the fixed prefix 2: App ID A and UID U give
		// 2$A$U, and two empty values give 2$$.
		return "2$" + getAppID() + "$" + getUid();
	}

	/**
	 * 当前联网的ssid
	 */
	private String SSID = "ssid";

	/**
	 * 设置当前联网的ssid
	 * 
	 * @param ssid
	 */
	public void setSsid(String ssid) {
		mSP.edit().putString(SSID, ssid).commit();
	}

	/***
	 * 获取当前联网的ssid
	 */
	public String getSsid() {
		return mSP.getString(SSID, "");
	}

	public boolean isFirst() {
		// Defaults to true, so it reads true until setIsFirst(false) has been stored.
		return mSP.getBoolean(ISFIRST, true);
	}

	public void setIsFirst(boolean isFirst) {
		mSP.edit().putBoolean(ISFIRST, isFirst).commit();
	}
	public int getLoginMode(){
		// Returns 0 when no mode has been stored.
		return mSP.getInt(LOGIN_MODE, 0);
	}
	public void setLoginMode(int mode){
		mSP.edit().putInt(LOGIN_MODE, mode).commit();
	}
	public String getQQAccount(){
		return mSP.getString(QQ, "");
	}
	public void setQQAccount(String account){
		mSP.edit().putString(QQ, account).commit();
	}
	public String getWechatAccount(){
		return mSP.getString(WECHAT, "");
	}
	public void setWechatAccount(String account){
		mSP.edit().putString(WECHAT, account).commit();
	}
	private final String hasGetCreate = "hasGetCreate";
	public void setHasGetCreate(boolean isGetCreate){
		mSP.edit().putBoolean(hasGetCreate, isGetCreate).commit();
	}
	public boolean hasGetCreate(){
		return mSP.getBoolean(hasGetCreate, false);
	}
	
	private final String deviceType = "deviceType";
	}
