/*
 * Common base of every screen: onCreate sets the layout, binds views with ButterKnife, tints the
 * status bar, and registers the screen in a static list, with XPGConnectClient and for the finish
 * broadcast; onDestroy undoes the three registrations. Two static executors run background work
 * for all screens, one of them in order. The XPGConnectClient callbacks are empty, so a screen
 * reacts only to those it overrides.
 */
package com.syralin.cooker.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.landatia.xpgconnect.XPGConnectClient;
import com.landatia.xpgconnect.generated.DeviceOnlineStateResp_t;
import com.landatia.xpgconnect.generated.F2CookerStatusResp_t;
import com.landatia.xpgconnect.generated.F2CustomCookerStatusResp_t;
import com.landatia.xpgconnect.generated.F3CookerStatusResp_t;
import com.landatia.xpgconnect.generated.F3CustomCookerStatusResp_t;
import com.landatia.xpgconnect.generated.LanHeartBeatResp_t;
import com.landatia.xpgconnect.generated.LanLoginResp_t;
import com.landatia.xpgconnect.generated.OnboardingSetResp_t;
import com.landatia.xpgconnect.generated.PasscodeResp_t;
import com.landatia.xpgconnect.generated.XpgEndpoint;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds the views, keeps the list of open screens and
 * registers with XPGConnectClient, whose callbacks it receives as no-ops that screens override.
 * Subclasses call init() or initUI()/initData()/initListener() themselves.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	/** Open screens, in creation order. */
	protected static List<Activity> lists = new ArrayList<Activity>();

	/**
	 * Stays null below KitKat; subclasses must check before using it.
	 */
	protected SystemBarTintManager tintManager;

	/**
	 * Shared by all screens and never shut down; tasks may run in parallel on new or reused
	 * threads.
	 */
	private static ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * One worker thread, so tasks passed to executeSingle never overlap.
	 */
	private static ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

	/**
	 * Logout sends "finish_activity". A receiver registered after the send does not get it, so
	 * the login screen opened right after logout stays.
	 */
	private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
		// Any screen alive when the broadcast arrives finishes itself.
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};

	/**
	 * setContentView() must come before ButterKnife.bind, which looks up the views of the layout
	 * just set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView();
		ButterKnife.bind(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
		}
		// Added here and removed in onDestroy, so the list holds screens created and not yet
		// destroyed.
		lists.add(this);
		XPGConnectClient.AddActivity(this);
		IntentFilter filter = new IntentFilter("finish_activity");
		// TIRAMISU is API 33; from that level the receiver is registered with
		// RECEIVER_NOT_EXPORTED, so only broadcasts from this app reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Android 14 requires the flag for receivers of the app's own broadcasts.
			registerReceiver(finishReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(finishReceiver, filter);
		}
	}

	@Override
	protected void onDestroy() {
		// Undoes the registrations made in onCreate; every screen registers there, so the
		// unregister always has a match.
		unregisterReceiver(finishReceiver);
		XPGConnectClient.RemoveActivity(this);
		lists.remove(this);
		super.onDestroy();
	}

	/**
	 * No-argument hook distinct from Activity.setContentView(int); implementations call the int
	 * form with their layout.
	 */
	public abstract void setContentView();

	protected void init() {
		initUI();
		initData();
		initListener();
	}

	protected void initUI() {
	}

	protected void initData() {
	}

	protected void initListener() {
	}

	/**
	 * With finishSelf true the new screen starts and this one is closed, so back does not return
	 * here.
	 */
	public void startActivity(Class<?> cls, boolean finishSelf) {
		startActivity(new Intent(this, cls));
		if (finishSelf) {
			finish();
		}
	}

	/**
	 * Same as startActivity(cls, false).
	 */
	public void nextAcitivty(Class<?> cls) {
		startActivity(cls, false);
	}

	/** An Integer is a string resource id; anything else is the text itself. */
	protected CharSequence getTextRes(Object text) {
		// null falls through and is returned as null; a value that is neither Integer nor
		// CharSequence throws ClassCastException.
		if (text instanceof Integer) {
			return getText((Integer) text);
		}
		return (CharSequence) text;
	}

	/**
	 * Text may be a resource id or a string; the button is also made visible, so it can start
	 * hidden in the layout.
	 */
	protected void setButtonProcess(Button button, Object text, View.OnClickListener listener) {
		button.setText(getTextRes(text));
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
	}

	public static void execute(Runnable runnable) {
		executor.execute(runnable);
	}

	/** Runs tasks one after another, in the order given. */
	public static void executeSingle(Runnable runnable) {
		singleExecutor.execute(runnable);
	}

	// XPGConnectClient callbacks; screens override those they handle.

	public void onV4Login(int errorCode, String uid, String token, String expire_at) {
	}

	/**
	 * The V4 user and binding callbacks carry an errorCode first; the token-bearing ones also pass
	 * uid, token and expiry as strings.
	 */
	public void onV4CreateUserByName(int errorCode, String uid, String token, String expire_at) {
	}

	public void onV4CreateUserByPhone(int errorCode, String uid, String token, String expire_at) {
	}

	public void onV4GetMobileAuthCode(int errorCode) {
	}

	public void onV4RecoverPwdByPhone(int errorCode) {
	}

	public void onV4GetMyBindings(int errorCode, XpgEndpoint endpoint) {
	}

	public void onV4BindDevce(int errorCode, String successString, String failString) {
	}

	public void onV4UnbindDevice(int errorCode, String successString, String failString) {
	}

	public void onDeviceFound(XpgEndpoint endpoint) {
	}

	public void onEasyLinkResp(XpgEndpoint endpoint) {
	}

	public void onConnectEvent(int connId, int eventId) {
	}

	public void onWanLoginResp(int result, int connId) {
	}

	/**
	 * Report callbacks give the connection id the report came on, which the Send* requests of
	 * generated take as connId.
	 */
	public void OnLanLoginResp(LanLoginResp_t pResp, int nConnId) {
	}

	public void OnPasscodeResp(PasscodeResp_t pResp, int nConnId) {
	}

	public void OnLanHeartBeatResp(LanHeartBeatResp_t pResp, int nConnId) {
	}

	public void OnDeviceOnlineStateResp(DeviceOnlineStateResp_t pResp, int nConnId) {
	}

	public void OnF2CookerStatusResp(F2CookerStatusResp_t pResp, int nConnId) {
	}

	public void OnF3CookerStatusResp(F3CookerStatusResp_t pResp, int nConnId) {
	}

	public void OnF2CustomCookerStatusResp(F2CustomCookerStatusResp_t pResp, int nConnId) {
	}

	public void OnF3CustomCookerStatusResp(F3CustomCookerStatusResp_t pResp, int nConnId) {
	}

	/**
	 * The onboarding reply carries no connection id, unlike the other report callbacks.
	 */
	public void OnOnboardingSetResp(OnboardingSetResp_t pResp) {
	}
}
