/*
 * Stand-in for the SmartLink one-touch set-up library (not the real library). start() sends
 * nothing over the air: on the main looper, the simulated cooker of XPGConnectClient is reported
 * linked to the listener, then it joins the given network and announces itself (onEasyLinkResp),
 * unless stop() came first.
 */
package com.hiflying.smartlink.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.landatia.xpgconnect.XPGConnectClient;

public class SnifferSmartLinker {
  private static SnifferSmartLinker instance;
  private OnSmartLinkListener listener;
  private int session;
  private boolean linking;

  public static SnifferSmartLinker getInstence() {
    if (instance == null) instance = new SnifferSmartLinker();
    return instance;
  }

  public boolean isSmartLinking() {
    return linking;
  }

  public void setOnSmartLinkListener(OnSmartLinkListener listener) {
    this.listener = listener;
  }

  public void start(Context context, String password, final String ssid) throws Exception {
    final int current = ++session;
    linking = true;
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      public void run() {
        if (current != session || !linking) return;
        linking = false;
        if (listener != null) {
          listener.onLinked(new SmartLinkedModule(XPGConnectClient.SIM_DID, XPGConnectClient.SIM_IP, XPGConnectClient.SIM_MAC));
          listener.onCompleted();
        }
        XPGConnectClient.simJoin(ssid);
      }
    });
  }

  public void stop() {
    linking = false;
  }
}
