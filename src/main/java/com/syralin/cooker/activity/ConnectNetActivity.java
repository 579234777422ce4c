/*
 * Runs a two-step screen that puts a cooker on the phone's Wi-Fi. The first step shows SSID and
 * password inputs. Its connect button swaps in a second step, whose next button starts a SmartLink
 * session with the password and current SSID and shows a progress dialog. A broadcast receiver
 * keeps the SSID field in step with network changes while the activity lives. When onEasyLinkResp
 * reports a device with a known product key, the first such report stops the session, builds a
 * Device and hands it to MainActivity; dismissing the dialog instead leads to SettingFailActivity.
 */
package com.syralin.cooker.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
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
import com.easylink.android.FirstTimeConfigListener;
import com.syralin.cooker.MainActivity;
import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.AppConfig;
import com.syralin.cooker.commonlib.bean.Device;
import com.syralin.cooker.commonlib.device.DeviceManager;
import com.syralin.cooker.db.DeviceDao;
import com.syralin.cooker.service.ProgressDialogFactory;
import com.syralin.cooker.utils.NetUtils;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v3.SnifferSmartLinker;
import com.landatia.xpgconnect.XPGConnectClient;
import com.landatia.xpgconnect.generated.XpgEndpoint;

import java.util.List;

public class ConnectNetActivity extends BaseActivity implements View.OnClickListener, FirstTimeConfigListener {
    /**
     * Created in onCreate before initView runs; the receiver, initView and the SmartLink start all
     * read the current SSID from it.
     */
    EasyLinkWifiManager mEasyLinkWifiManager;
    /**
     * Registered in initView and unregistered in onDestroy. On any Wi-Fi or connectivity broadcast
     * received while on Wi-Fi, it replaces the SSID field with the bare current SSID rather than
     * the formatted text initView put there.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetUtils.isWifi(context)) {
                etSsid.setText(mEasyLinkWifiManager.getCurrentSSID());
            }
        }
    };
    @Bind(R.id.acttitle1_iv_back)
    ImageView ivBack;
    /**
     * Its selected state doubles as the show-password flag that onClick toggles.
     */
    private ImageView ivShowPwd;
    @Bind(R.id.connectnet_tv_two)
    TextView tvTwo;
    @Bind(R.id.acttitle1_tv_title)
    TextView tvTitle;
    @Bind(R.id.connectnet_tv_one)
    TextView tvOne;
    @Bind(R.id.connectnet_llyt_container)
    LinearLayout llytContainer;
    @Bind(R.id.connectnet_v_line)
    View vLine;//步骤线：#8F8C87 未选中，#42BB3F 选中
    EditText etPwd;
    Button btnConnectNet;

    private Button btnNext;
    private EditText etSsid;
    private Dialog mDialog;
    /**
     * Only one of these step views is attached to llytContainer at a time; onBackPressed checks
     * vInput's parent to tell which step is showing.
     */
    View vInput, vSetting;
    private TextView tvDesc;
    private int easyLkRespCount = 0;//回调可能多次触发，只处理第一次
    /**
     * Fetched as a shared instance on each start; the dialog callbacks and onEasyLinkResp call
     * stop on it, so they expect a start attempt to have set it.
     */
    private SnifferSmartLinker mSmartLinkManipulator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView dereferences the @Bind fields, so they must already be bound when
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        mEasyLinkWifiManager = new EasyLinkWifiManager(this);
        initView();
    }

    public void initView() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.NETWORK_IDS_CHANGED");
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, filter);
        LayoutInflater inflater = getLayoutInflater();
        ivBack.setOnClickListener(this);
        ivBack.setImageResource(R.drawable.icon_arrow_left);
        tvTitle.setText("配置电饭煲");
        tvOne.setSelected(true);
        tvOne.setTextColor(Color.WHITE);
        // Both steps are inflated once with attachToRoot false, so they can be added to and
        // removed from the container repeatedly without re-inflating; only vInput is attached at
        // the end.
        vInput = inflater.inflate(R.layout.layout_check, llytContainer, false);
        ivShowPwd = (ImageView) ButterKnife.findById(vInput, R.id.connectnet_iv_showpwd);
        vSetting = inflater.inflate(R.layout.layout_connecting, llytContainer, false);
        btnNext = (Button) ButterKnife.findById(vSetting, R.id.connectnet_btn_next);
        btnNext.setOnClickListener(this);
        tvDesc = (TextView) ButterKnife.findById(vSetting, R.id.connectnet_tv_desc);
        SpannableStringBuilder builder = new SpannableStringBuilder(tvDesc.getText());
        // The span bounds come from indexOf, so the layout text must contain both 3秒 and 三声. Each
        // two-character phrase gets the same green as the selected step line.
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#42BB3F")),
                tvDesc.getText().toString().indexOf("3秒"),
                tvDesc.getText().toString().indexOf("3秒") + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        builder.setSpan(
                new ForegroundColorSpan(Color.parseColor("#42BB3F")),
                tvDesc.getText().toString().indexOf("三声"),
                tvDesc.getText().toString().indexOf("三声") + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        tvDesc.setText(builder);
        btnConnectNet = (Button) ButterKnife.findById(vInput, R.id.connectnet_btn_connect_net);
        etPwd = (EditText) ButterKnife.findById(vInput, R.id.connectnet_et_pwd);
        etSsid = (EditText) ButterKnife.findById(vInput, R.id.connectnet_et_ssid);
        // The SSID field's layout text is used as a format template, and the current SSID is
        // substituted into it.
        etSsid.setText(String.format(etSsid.getText().toString(), mEasyLinkWifiManager.getCurrentSSID()));
        llytContainer.addView(vInput);
        btnConnectNet.setOnClickListener(this);
        ivShowPwd.setOnClickListener(this);
    }

    public void onBackPressed() {
        // A null parent means the setting step is attached, so back returns to the input step and
        // greys the step indicator again; from the input step it closes the screen.
        if (vInput.getParent() == null) {
            vLine.setBackgroundColor(Color.parseColor("#8F8C87"));
            tvTwo.setSelected(false);
            tvTwo.setTextColor(Color.BLACK);
            llytContainer.removeView(vSetting);
            llytContainer.addView(vInput);
        } else {
            finish();
        }
    }

    @Override
    public void setContentView() {
        // Supplies the activity layout through BaseActivity's hook.
        setContentView(R.layout.act_connectnet);
    }

    @Override
    public void onClick(final View v) {
        if (v == btnConnectNet) {
            vLine.setBackgroundColor(Color.parseColor("#42BB3F"));
            tvTwo.setSelected(true);
            tvTwo.setTextColor(Color.WHITE);
            // Mirrors onBackPressed: it marks step two as selected and swaps the input view for
            // the setting view.
            llytContainer.removeView(vInput);
            llytContainer.addView(vSetting);
        } else if (v == ivBack) {
            onBackPressed();
        } else if (v == btnNext) {
            // A new attempt resets the counter, so onEasyLinkResp will act on its first matching
            // report again.
            easyLkRespCount = 0;
            // The Wi-Fi check runs first, so a tap made off Wi-Fi only shows a toast and never
            // updates the shared click time used by isFastClick.
            if (!NetUtils.isWifi(ConnectNetActivity.this)) {
                Toast.makeText(ConnectNetActivity.this, "请先连接网络！", Toast.LENGTH_SHORT).show();
            } else if (isFastClick()) {
                System.out.println("快速点击。。。。。");
            } else {
                String pwd = etPwd.getText().toString().trim();
                // The SSID comes from the current connection, not from the editable SSID field;
                // only the password is taken from user input.
                String ssid = mEasyLinkWifiManager.getCurrentSSID().trim();
                mEasyLinkWifiManager.getGatewayIpAddress();
                try {
                    mSmartLinkManipulator = SnifferSmartLinker.getInstence();
                    // An earlier session that is still running is stopped first, so a new start
                    // never overlaps it.
                    if (mSmartLinkManipulator.isSmartLinking()) {
                        mSmartLinkManipulator.stop();
                    }
                    mSmartLinkManipulator.start(ConnectNetActivity.this, pwd, ssid);
                    // These callbacks only log. Moving on depends on onEasyLinkResp or the dialog
                    // callbacks.
                    mSmartLinkManipulator.setOnSmartLinkListener(new OnSmartLinkListener() {

                        @Override
                        public void onTimeOut() {
                            System.out.println("配置WiFi超时");
                        }

                        @Override
                        public void onLinked(SmartLinkedModule module) {
                            System.out.println("id:" + module.getMid() + "ip:" + module.getModuleIP() + "mac:" + module.getMac());
                        }

                        @Override
                        public void onCompleted() {
                            System.out.println("配置成功");
                        }
                    });
                    // On dismissal the session is stopped and the user goes to
                    // SettingFailActivity; on cancel the session is stopped and the dialog is
                    // dismissed. Both clear the link listener before calling stop.
                    mDialog = ProgressDialogFactory.createDialog(ConnectNetActivity.this, new ProgressDialogFactory.OnDialogDismissListener() {
                                @Override
                                public void onDismiss() {
                                    try {
                                        mSmartLinkManipulator.setOnSmartLinkListener(null);
                                        mSmartLinkManipulator.stop();
                                        final Intent intent = new Intent(ConnectNetActivity.this, SettingFailActivity.class);
                                        startActivity(intent);
                                        finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            , new ProgressDialogFactory.OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    try {
                                        mSmartLinkManipulator.setOnSmartLinkListener(null);
                                        mSmartLinkManipulator.stop();
                                        mDialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                    );
                    mDialog.show();
                } catch (Exception e) {
                    // Any failure while starting the session or building the dialog is only
                    // printed, and the screen stays on the setting step.
                    e.printStackTrace();
                }
            }
        } else if (v == ivShowPwd) {
            // Selected means the password shows as plain text; each tap flips the state and the
            // transformation method together.
            if (ivShowPwd.isSelected()) {
                ivShowPwd.setSelected(false);
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                ivShowPwd.setSelected(true);
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        }
    }

    /**
     * Returns true for a click less than 500 ms after the last accepted one, without moving the
     * reference time. For example, after a click accepted at 1000 ms, a click at 1300 is fast,
     * while one at 1600 is accepted and becomes the new reference. The state is static and
     * synchronized, so every instance shares it.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if ((time - lastClickTime) < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    private static long lastClickTime;

    /**
     * Left empty; first-time configuration events are not acted on.
     */
    public void onFirstTimeConfigEvent(FtcEvent ftcEvent, Exception e) {
    }

    public void onEasyLinkResp(XpgEndpoint target) {
        List<Device> list;
        Device device;
        boolean isExists = false;
        System.out.println("onEasyLink------did:" + target.getSzDid() + " productKey:" + target.getSzProductKey());
        String productkey = target.getSzProductKey();
        // A report with no product key is ignored. Otherwise the key must match, ignoring case,
        // one of the keys DeviceManager returns.
        if (productkey != null) {
            for (String productKey : DeviceManager.getInstance().getAllProductKey()) {
                if (productkey.equalsIgnoreCase(productKey)) {
                    isExists = true;
                    break;
                }
            }
            if (isExists) {
                System.out.println("esayliknRespCount:" + easyLkRespCount);
                // Post-increment: the first matching report sees 0 and proceeds, and every later
                // one sees 1 or more and is dropped until onClick resets the counter.
                if (easyLkRespCount++ == 0) {
                    try {
                        // The session is stopped and its dialog closed before the device is built
                        // from the report.
                        mSmartLinkManipulator.setOnSmartLinkListener(null);
                        mSmartLinkManipulator.stop();
                        mDialog.dismiss();
                        list = DeviceDao.getInstance(ConnectNetActivity.this).getAllDeivce();
                        final Intent intent = new Intent(ConnectNetActivity.this, MainActivity.class);
                        device = new Device();
                        // The MAC is stored upper-cased.
                        device.setMac(target.getSzMac().toUpperCase());
                        String devid = target.getSzDid();
                        device.setDid(target.getSzDid());
                        device.setLastSelected(false);
                        device.setIp(target.getAddr());
                        // The default name numbers the new cooker after those already stored: with
                        // two saved devices it becomes 智能饭煲3, and with a null list 智能饭煲1.
                        if (list != null) {
                            device.setName("智能饭煲" + (list.size() + 1));
                        } else {
                            device.setName("智能饭煲1");
                        }
                        device.setProductKey(target.getSzProductKey());
                        device.setUserId(AppConfig.getInstance(this).getUserID());
                        intent.putExtra("device", device);
                        System.out.println("did:" + devid);
                        // Before navigating, this activity is taken out of the lists collection
                        // and unregistered from XPGConnectClient.
                        lists.remove(ConnectNetActivity.this);
                        XPGConnectClient.RemoveActivity(ConnectNetActivity.this);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // The dialog exists only after a start attempt, hence the null check. The receiver was
        // registered unconditionally in initView, so it is always unregistered here.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        unregisterReceiver(mReceiver);
    }
}
