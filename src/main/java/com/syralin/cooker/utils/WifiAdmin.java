/*
 * Wraps the application's WifiManager to list saved networks and the latest scan results, and to
 * connect to a saved network by its id.
 */
package com.syralin.cooker.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Wi-Fi 管理: 已保存的网络, 扫描结果, 连接已保存的网络
 */
public class WifiAdmin {
    private WifiManager mWifiManager;

    public WifiAdmin(Context context) {
        // The application context is used, so the manager does not keep an Activity alive.
        mWifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * 已保存的网络配置
     */
    public List<WifiConfiguration> getConfigurationList() {
        return mWifiManager.getConfiguredNetworks();
    }

    /**
     * 最近一次扫描到的网络
     */
    public List<ScanResult> getScanResultList() {
        return mWifiManager.getScanResults();
    }

    /**
     * 连接指定 networkId 的已保存网络
     */
    public boolean connectWifi(int networkId) {
        // Passing true disables the other saved networks so the device switches to this one; the
        // result says whether the request was accepted.
        return mWifiManager.enableNetwork(networkId, true);
    }
}
