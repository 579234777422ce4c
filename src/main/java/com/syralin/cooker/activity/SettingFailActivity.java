/*
 * Shown when network setup has failed, and offers three ways out: going back closes the screen,
 * retry opens ConnectNetActivity again, and manual setup opens HandSettingActivity. Before manual
 * setup starts, the currently connected Wi-Fi SSID from EasyLinkWifiManager is saved into
 * AppConfig. All three actions arrive through the click bindings, not through onClick.
 */
package com.syralin.cooker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.easylink.android.EasyLinkWifiManager;
import com.syralin.cooker.R;
import com.syralin.cooker.commonlib.AppConfig;

public class SettingFailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.settingfail_btn_handsetting)
    Button btnHandSetting;
    @Bind(R.id.settingfail_btn_retry)
    Button btnRetry;
    @Bind(R.id.acttitle1_iv_back)
    ImageView ivBack;
    @Bind(R.id.acttitle1_tv_title)
    TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivBack.setImageResource(R.drawable.icon_arrow_left);
        tvTitle.setText("配置失败");
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.act_settingfail);
    }

    @OnClick(R.id.acttitle1_iv_back)
    public void finishAct() {
        finish();
    }

    @OnClick(R.id.settingfail_btn_retry)
    public void retry() {
        // Uses BaseActivity's startActivity helper; this screen stays open underneath.
        startActivity(ConnectNetActivity.class, false);
    }

    @OnClick(R.id.settingfail_btn_handsetting)
    public void handSetting() {
        EasyLinkWifiManager manager = new EasyLinkWifiManager(this);
        // The SSID is read at the moment of the tap, so it reflects whichever network is connected
        // then.
        AppConfig.getInstance(this).setSsid(manager.getCurrentSSID());
        Intent intent = new Intent(this, HandSettingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Clicks are handled through the @OnClick bindings.
    }
}
