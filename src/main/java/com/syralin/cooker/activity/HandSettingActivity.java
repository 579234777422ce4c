/*
 * Guides manual network setup for a device in two steps shown in one container: a description
 * panel, then an input panel for network name and password. When onResume finds the phone joined
 * to a network whose name contains "gagent", it swaps in the input panel after one second.
 * Pressing connect shows a progress dialog and sends the name and password with
 * SendOnboardingSetReq; a non-null reply then runs linkLastConnectWifi, which rejoins the stored
 * network if it is in range and already saved. The first onEasyLinkResp since the press from a
 * device with a known product key builds a Device and opens MainActivity with it; easyLkRespCount
 * makes later replies do nothing.
 */
package com.syralin.cooker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easylink.android.EasyLinkWifiManager;
import com.syralin.cooker.MainActivity;
import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.bean.Device;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.db.DeviceDao;
import com.syralin.cooker.service.ProgressDialogFactory;
import com.syralin.cooker.utils.NetUtils;
import com.syralin.cooker.utils.WifiAdmin;
import com.landatia.xpgconnect.XPGConnectClient;
import com.landatia.xpgconnect.generated.OnboardingSetResp_t;
import com.landatia.xpgconnect.generated.XpgEndpoint;
import com.landatia.xpgconnect.generated.generated;

import java.util.List;

public class HandSettingActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.acttitle1_tv_title)
	TextView tvTitle;
	@Bind(R.id.handsetting_tv_one)
	TextView tvOne;
	@Bind(R.id.handsetting_v_line)
	View vLine;
	@Bind(R.id.acttitle1_iv_back)
	ImageView ivBack;
	@Bind(R.id.handsetting_tv_two)
	TextView tvTwo;
	@Bind(R.id.handsetting_llyt_container)
	LinearLayout llytContainer;
	
	/**
	 * These live in the separately inflated input panel vHand, so they are looked up in initView
	 * rather than bound with the activity's views.
	 */
	private EditText etSsid,etPwd;
	private Button btnConnectNet;
	private ImageView ivShowPwd;
	private View vDesc;
	private View vHand;
	private String TAG = "handsetting";
	
	/**
	 * Counts accepted device replies since the last connect press; only the reply that finds it at
	 * 0 proceeds.
	 */
	private int easyLkRespCount;
	private Dialog mDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(savedInstanceState);	
	}

	public void initView(Bundle savedInstanceState) {
		LayoutInflater mInflater=getLayoutInflater();
		ivBack.setImageResource(R.drawable.icon_arrow_left);
		// Both panels are inflated with llytContainer as parent but not attached, so they get its
		// layout params yet are added by hand; only vDesc is added at start.
		vDesc = mInflater.inflate(R.layout.layout_handsetting_desc,llytContainer , false);
		
		TextView tvGuide=(TextView) ButterKnife.findById(vDesc, R.id.handsetting_tv_guide);
		SpannableStringBuilder style=new SpannableStringBuilder(tvGuide.getText());
		String sign="XPG_GAgent";
		// The span starts at the first occurrence of sign in the guide text and ends sign.length()
		// (10) characters later, colouring just that word green.
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#42BB3F")), tvGuide.getText().toString().indexOf(sign),tvGuide.getText().toString().indexOf(sign)+sign.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvGuide.setText(style);
		
		vHand = mInflater.inflate(R.layout.layout_handsetting_input,llytContainer , false);
		
		ivShowPwd = (ImageView) ButterKnife.findById(vHand,R.id.handsetting_iv_showpwd);
		ivShowPwd.setOnClickListener(this);
		btnConnectNet = (Button) ButterKnife.findById(vHand,R.id.handsetting_btn_connect_net);
		etPwd = (EditText) ButterKnife.findById(vHand, R.id.handsetting_et_pwd);
		etSsid = (EditText) ButterKnife.findById(vHand, R.id.handsetting_et_ssid);
		btnConnectNet.setOnClickListener(this);
		ivBack.setOnClickListener(this);
		llytContainer.addView(vDesc);
		tvTitle.setText("手动配置向导");
		tvOne.setSelected(true);
		// Prefills the name with the stored SSID, the same value linkLastConnectWifi later tries
		// to rejoin.
		etSsid.setText(AppConfig.getInstance(this).getSsid());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		String curWifiSsid=new EasyLinkWifiManager(getBaseContext()).getCurrentSSID();
		// Lowercased first, so a name containing "GAgent" in any case also matches.
		if(curWifiSsid.toLowerCase().contains("gagent")){
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// Replaces the last child of the container (vDesc on the first visit) with
					// vHand and marks step two as reached in the header.
					llytContainer.removeViewAt(llytContainer.getChildCount() - 1);
					llytContainer.addView(vHand);
					vLine.setBackgroundColor(Color.parseColor("#42BB3F"));
					tvTwo.setSelected(true);
					tvTwo.setTextColor(Color.WHITE);
				}
			}, 1000);
		}
	}

	private void linkLastConnectWifi() {
		String lastConnectWifiSSID = AppConfig.getInstance(this).getSsid();
		// WifiConfiguration keeps SSIDs wrapped in double quotes, so saved entries are compared
		// with this quoted form while scan results use the bare name.
		String lastConnectWifiConfigureSSID = "\"" + lastConnectWifiSSID
				+ "\"";
		WifiAdmin wifiAdmin = new WifiAdmin(this);
		List<WifiConfiguration> configuratedList = wifiAdmin
				.getConfigurationList();
		List<ScanResult> scanResultList = wifiAdmin.getScanResultList();
		// With a null scan list the method does nothing.
		if (scanResultList != null) {
			boolean canConnectable = false;
			for (int i = 0; i < scanResultList.size(); i++) {
				Log.e(TAG, "scanResultList" + i + "----->"
						+ scanResultList.get(i).SSID);
				// Only an exact, case-sensitive name match counts as being in range.
				if (scanResultList.get(i).SSID.equals(lastConnectWifiSSID)) {
					canConnectable = true;
					break;
				}
			}
			if (canConnectable) {
				Log.e(TAG, "%%%%%在可连接范围内%%%%%%%%");
				boolean isConfigurated = false;
				int networkId = 0;
				boolean isConnected = false;
				if (configuratedList != null) {
					Log.e(TAG, "*********************");
					for (int j = 0; j < configuratedList.size(); j++) {
						Log.e(TAG, "configuratedList" + j + "------->"
								+ configuratedList.get(j).SSID);
						// Saved entries can have a null SSID; skipping them keeps equals from
						// being called on null.
						if (configuratedList.get(j).SSID == null) {
							continue;
						}
						if (configuratedList.get(j).SSID
								.equals(lastConnectWifiConfigureSSID)) {
							isConfigurated = true;
							// The first saved entry with the quoted name supplies the id;
							// networkId's initial 0 is only used if isConfigurated is true.
							networkId = configuratedList.get(j).networkId;
							Log.e(TAG, "#########################" + j);
							break;
						}
					}
					Log.e(TAG, "%%%%%%%%%%%%%%%%%%%%%%" + isConfigurated);
					if (isConfigurated) {
						Log.e(TAG, "^^^^^^^连接前");
						// Joins the saved network by its id; a network in range but not saved is
						// never joined, since no configuration is created here.
						wifiAdmin.connectWifi(networkId);
						Log.e(TAG, "#########连接后");
						Log.e(TAG, "isConnected--------->" + isConnected);
						if (!isConnected) {
							Log.e(TAG, "*************连接上指定wifi*************");
						}
						Log.e(TAG, "**************************");
					}
				} else {
					return;
				}
			} else {
				Log.e(TAG, "$$$$$$$$$$不在可连接范围内$$$$$$$$$$$$$");
				return;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btnConnectNet) {
			// Reset on every press, so the first accepted device reply after this press is the one
			// acted on.
			easyLkRespCount=0;
			if (!NetUtils.isConnected(this)) {
				Toast.makeText(this, "请先连接网络！", Toast.LENGTH_LONG).show();
			} else {
				// The dismiss callback opens HandSettingFailActivity through the base class's
				// startActivity(Class, boolean); the cancel callback dismisses the dialog.
				mDialog = ProgressDialogFactory.createDialog(HandSettingActivity.this,
						new ProgressDialogFactory.OnDialogDismissListener() {
							@Override
							public void onDismiss() {
								startActivity(HandSettingFailActivity.class, true);
							}
						}, new ProgressDialogFactory.OnCancelListener() {
							@Override
							public void onCancel() {
								mDialog.dismiss();
							}
						});
				mDialog.show();
				// Both fields are converted with String2XpgData before sending; the reply arrives
				// in OnOnboardingSetResp.
				generated.SendOnboardingSetReq(generated.String2XpgData(etSsid.getText().toString()), generated.String2XpgData(etPwd.getText().toString()));
			}
		} else if (v == ivBack) {
			finish();
		} else if (v == ivShowPwd) {
			if (ivShowPwd.isSelected()) {
				ivShowPwd.setSelected(false);
				etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
			} else {
				ivShowPwd.setSelected(true);
				etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			}
		}
	}

	@Override
	public void OnOnboardingSetResp(OnboardingSetResp_t pResp) {
		// Any non-null reply counts as success; none of its fields are read.
		if (pResp != null) {
			System.out.println("手动设置成功！");
			linkLastConnectWifi();
		}
	}
	
	@Override
	 public void onEasyLinkResp(XpgEndpoint device){
		System.out.println("onEasyLink------did:"+device.getSzDid()+" productKey:"+device.getSzProductKey());
		String productKey=device.getSzProductKey();
		// Replies with no product key, or one missing from DeviceManager's list (compared ignoring
		// case), return before the counter changes, so they never use up the single accepted
		// reply.
		if(productKey==null){
			return;
		}
		boolean isLegalProductKey=false;
		for(String pk:DeviceManager.getInstance().getAllProductKey()){
			if(productKey.equalsIgnoreCase(pk)){
				isLegalProductKey=true;
				break;
			}
		}
		if(!isLegalProductKey){
			return;
		}
		System.out.println("esayliknRespCount:"+easyLkRespCount);
		// Post-increment: the test sees the old value, so 0 passes and leaves 1, and the next
		// accepted reply sees 1 and stops.
		if (easyLkRespCount++ == 0) {
		 // Any exception while building or launching is printed and swallowed; the counter is
		 // already 1, so later replies will not retry.
		 try{
		 mDialog.dismiss();
		 List<Device> list = DeviceDao.getInstance(this).getAllDeivce();
		 Intent i = new Intent(this, MainActivity.class);
		 Device d = new Device();
		 // The MAC is upper-cased before being stored on the new Device.
		 d.setMac(device.getSzMac().toUpperCase());
		 String did = device.getSzDid();
		 d.setDid(device.getSzDid());
		 d.setLastSelected(false);
		 d.setIp(device.getAddr());
		 // The default name numbers one past the stored device count, e.g. 2 stored devices give
		 // suffix 3; with a null list the suffix is 1.
		 if(list!=null)d.setName("智能饭煲"+(list.size() + 1));
			else
		 d.setName("智能饭煲"+1);
		 d.setProductKey(device.getSzProductKey());
		 d.setUserId(AppConfig.getInstance(this).getUserID());
		 i.putExtra("device", d);
		 System.out.println("did:"+ did);
		 // Unregisters this activity from lists and from XPGConnectClient before launching
		 // MainActivity with the new Device and finishing.
		 lists.remove(this);
		 XPGConnectClient.RemoveActivity(this);
		 startActivity(i);
		 finish();
		 } catch (Exception e) {
		 e.printStackTrace();
			}
		}
		}

	@Override
	public void setContentView() {
		setContentView(R.layout.act_hand_setting);
	}
}
