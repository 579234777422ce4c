/*
 * Stand-in for the EasyLink library's Wi-Fi helper (not the real library): reads the current
 * network from Android's WifiManager.
 */
package com.easylink.android;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class EasyLinkWifiManager {
  private final WifiManager wifiManager;

  public EasyLinkWifiManager(Context context) {
    wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
  }

  /** The SSID without the quotes Android adds; "" when there is none. Never null. */
  public String getCurrentSSID() {
    WifiInfo info = wifiManager.getConnectionInfo();
    String ssid = info == null ? null : info.getSSID();
    if (ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID)) return "";
    if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) return ssid.substring(1, ssid.length() - 1);
    return ssid;
  }

  /** The gateway of the current network as a dotted address. */
  public String getGatewayIpAddress() {
    DhcpInfo dhcp = wifiManager.getDhcpInfo();
    int g = dhcp == null ? 0 : dhcp.gateway;
    return (g & 0xff) + "." + (g >> 8 & 0xff) + "." + (g >> 16 & 0xff) + "." + (g >>> 24);
  }
}
