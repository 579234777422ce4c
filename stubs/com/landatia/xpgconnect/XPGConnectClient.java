/*
 * Stand-in for the cooker SDK's client (not the real SDK; plain Java in stubs/).
 *
 * It keeps an in-memory account table (accounts by phone or name, session tokens, bindings) and
 * the connections to the one simulated cooker that generatedJNI plays (SIM_MAC, SIM_DID,
 * SIM_PASSCODE, SIM_IP). Discovery finds the cooker while it is online; it connects and logs in
 * over LAN or WAN. An SMS code is not checked. Every answer is a callback posted to the main
 * looper and invoked by reflection (method name and parameter types) on every activity registered
 * with AddActivity.
 *
 * Test-facing API: simReset() (accounts, bindings, connections, registered activities and the
 * cooker; the product key is re-read from the system property cooker.sim.productKey),
 * simSetOnline, simAdvanceMinutes, simLastCommand(), simLastValues(), simState(), simNetwork().
 */
package com.landatia.xpgconnect;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.landatia.xpgconnect.generated.XPG_RESULT;
import com.landatia.xpgconnect.generated.generatedJNI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XPGConnectClient {
  public static final String SIM_MAC = "ACCF23B0C1D2";
  public static final String SIM_DID = "simCookerDid0000000001";
  public static final String SIM_PASSCODE = "SIMPASS123";
  public static final String SIM_IP = "127.0.0.1";
  public static final int ERR_TOKEN_INVALID = 9004;
  public static final int ERR_ACCOUNT_MISSING = 9005;
  public static final int ERR_DEVICE = 9014;
  public static final int ERR_ACCOUNT_EXISTS = 9010;
  public static final int ERR_WRONG_PASSWORD = 9020;
  private static final int LOGIN_FAILED = 1;

  private static final List<Activity> activities = new ArrayList<>();
  /** user name or phone -> {uid, password} */
  private static final Map<String, String[]> accounts = new HashMap<>();
  /** token -> uid */
  private static final Map<String, String> tokens = new HashMap<>();
  /** uid -> remark of the bound cooker */
  private static final Map<String, String> bindings = new HashMap<>();
  /** connId -> logged in */
  private static final Map<Integer, Boolean> connections = new HashMap<>();
  private static int serial;
  private static String network = "";

  public static void AddActivity(Activity activity) {
    if (!activities.contains(activity)) activities.add(activity);
  }

  public static void RemoveActivity(Activity activity) {
    activities.remove(activity);
  }

  // ---- accounts ----
  public static void xpgc4Login(String appId, String user, String pwd) {
    String[] account = accounts.get(user);
    if (account == null) simCallback("onV4Login", ERR_ACCOUNT_MISSING, "", "", "");
    else if (!account[1].equals(pwd)) simCallback("onV4Login", ERR_WRONG_PASSWORD, "", "", "");
    else session("onV4Login", account[0]);
  }

  public static void xpgc4CreateUserByPhone(String appId, String phone, String pwd, String code) {
    create("onV4CreateUserByPhone", phone, pwd);
  }

  public static void xpgc4CreateUserByName(String appId, String name, String pwd) {
    create("onV4CreateUserByName", name, pwd);
  }

  public static void xpgc4CreateUserByMail(String appId, String mail, String pwd) {
    create("onV4CreateUserByMail", mail, pwd);
  }

  public static void xpgc4CreateUserByAnonymity(String appId, String id) {
    create("onV4CreateUserByAnonymity", id, "");
  }

  public static void xpgc4GetMobileAuthCode(String appId, String phone) {
    simCallback("onV4GetMobileAuthCode", 0);
  }

  public static void xpgc4RecoverPwdByPhone(String appId, String phone, String code, String newPwd) {
    String[] account = accounts.get(phone);
    if (account != null) account[1] = newPwd;
    simCallback("onV4RecoverPwdByPhone", account == null ? ERR_ACCOUNT_MISSING : 0);
  }

  private static void create(String callback, String user, String pwd) {
    if (accounts.containsKey(user)) {
      simCallback(callback, ERR_ACCOUNT_EXISTS, "", "", "");
    } else {
      String uid = "uid" + ++serial;
      accounts.put(user, new String[]{uid, pwd});
      session(callback, uid);
    }
  }

  private static void session(String callback, String uid) {
    String token = "token" + ++serial;
    tokens.put(token, uid);
    simCallback(callback, 0, uid, token, String.valueOf(System.currentTimeMillis() / 1000 + 7 * 86400));
  }

  // ---- bindings ----
  public static void xpgc4GetMyBindings(String appId, String token, int limit, int skip) {
    String uid = tokens.get(token);
    if (uid != null && bindings.containsKey(uid) && skip == 0 && limit > 0) {
      simCallback("onV4GetMyBindings", 0, generatedJNI.simEndpoint(true, SIM_PASSCODE, bindings.get(uid)));
    }
    simCallback("onV4GetMyBindings", uid == null ? ERR_TOKEN_INVALID : 0, generatedJNI.simEndpoint(false, "", ""));
  }

  public static void xpgc4BindDevice(String appId, String token, String did, String passcode, String remark) {
    String uid = tokens.get(token);
    int error = uid == null ? ERR_TOKEN_INVALID : SIM_DID.equals(did) && SIM_PASSCODE.equals(passcode) ? 0 : ERR_DEVICE;
    if (error == 0) bindings.put(uid, String.valueOf(remark));
    simCallback("onV4BindDevce", error, error == 0 ? did : "", error == 0 ? "" : String.valueOf(did));
  }

  public static void xpgc4UnbindDevice(String appId, String token, String did) {
    String uid = tokens.get(token);
    int error = uid == null ? ERR_TOKEN_INVALID : SIM_DID.equals(did) && bindings.remove(uid) != null ? 0 : ERR_DEVICE;
    simCallback("onV4UnbindDevice", error, error == 0 ? did : "", error == 0 ? "" : String.valueOf(did));
  }

  // ---- discovery and connections ----
  public static void xpgcStartDiscovery() {
    if (generatedJNI.online) simCallback("onDeviceFound", generatedJNI.simEndpoint(true, "", ""));
  }

  public static void xpgcStopDiscovery() {
  }

  private static boolean reachable(String ip) {
    return generatedJNI.online && SIM_IP.equals(ip);
  }

  public static void xpgcConnect2Async(String ip, int port, int wanLan, int connType, String s1, String s2, String s3, int n) {
    if (reachable(ip)) {
      int connId = ++serial;
      connections.put(connId, false);
      simCallback("onConnectEvent", connId, XPG_RESULT.ERROR_NONE.swigValue());
    } else {
      simCallback("onConnectEvent", -1, XPG_RESULT.ERROR_CONNECTION_CLOSED.swigValue());
    }
  }

  /** Logs in the connection opened to the cooker by xpgcConnect2Async, or a new one. */
  public static void xpgcLogin2Lan(String ip, String passcode) {
    int connId = -1;
    if (reachable(ip) && SIM_PASSCODE.equals(passcode)) {
      for (Map.Entry<Integer, Boolean> e : connections.entrySet()) if (!e.getValue()) connId = e.getKey();
      if (connId < 0) connId = ++serial;
      connections.put(connId, true);
    }
    simCallback("OnLanLoginResp", generatedJNI.simLanLoginResp(connId < 0 ? LOGIN_FAILED : 0), connId);
  }

  /** loginId is "2$appId$uid"; the token's user must have bound the cooker. */
  public static void xpgcLogin2Wan(String loginId, String token, String did, String passcode) {
    String uid = tokens.get(token);
    int result = uid == null ? ERR_TOKEN_INVALID : loginId.endsWith("$" + uid) && bindings.containsKey(uid)
        && SIM_DID.equals(did) && SIM_PASSCODE.equals(passcode) && generatedJNI.online ? 0 : LOGIN_FAILED;
    int connId = result == 0 ? ++serial : -1;
    if (result == 0) connections.put(connId, true);
    simCallback("onWanLoginResp", result, connId);
  }

  public static void xpgcDisconnectAsync(int connId) {
    if (connections.remove(connId) != null) {
      simCallback("onConnectEvent", connId, XPG_RESULT.ERROR_CONNECTION_CLOSED.swigValue());
    }
  }

  // ---- used by the other stand-ins ----
  public static boolean simIsOpen(int connId) {
    return connections.containsKey(connId);
  }

  public static List<Integer> simLoggedIn() {
    List<Integer> ids = new ArrayList<>();
    for (Map.Entry<Integer, Boolean> e : connections.entrySet()) if (e.getValue()) ids.add(e.getKey());
    return ids;
  }

  /** After SmartLink or SoftAP set-up: the cooker joins the network named and announces itself. */
  public static void simJoin(String ssid) {
    if (ssid.isEmpty()) return;
    network = ssid;
    generatedJNI.online = true;
    simCallback("onEasyLinkResp", generatedJNI.simEndpoint(true, "", ""));
  }

  /** Posts callback name(args) to every registered activity; an int argument is an int parameter. */
  public static void simCallback(final String name, final Object... args) {
    final Class<?>[] types = new Class<?>[args.length];
    for (int n = 0; n < args.length; n++) types[n] = args[n] instanceof Integer ? int.class : args[n].getClass();
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      public void run() {
        for (Activity activity : new ArrayList<>(activities)) {
          if (!activities.contains(activity)) continue;
          Method method;
          try {
            method = activity.getClass().getMethod(name, types);
          } catch (NoSuchMethodException e) {
            continue;
          }
          try {
            method.invoke(activity, args);
          } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new RuntimeException(e.getCause());
          } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
          }
        }
      }
    });
  }

  // ---- test-facing API ----
  public static void simReset() {
    activities.clear();
    accounts.clear();
    tokens.clear();
    bindings.clear();
    connections.clear();
    serial = 0;
    network = "";
    generatedJNI.simReset();
  }

  /** Off: discovery finds nothing, logins fail and open connections close. */
  public static void simSetOnline(boolean online) {
    generatedJNI.online = online;
    if (!online) for (Integer connId : new ArrayList<>(connections.keySet())) xpgcDisconnectAsync(connId);
  }

  public static void simAdvanceMinutes(int minutes) {
    generatedJNI.simAdvance(minutes);
  }

  /** Name of the last command the cooker received, e.g. "SendF3UnCustomSendReq" ("" if none). */
  public static String simLastCommand() {
    return generatedJNI.lastCommand;
  }

  /** The values of the last command after the connection id, in parameter order. */
  public static int[] simLastValues() {
    return generatedJNI.lastValues.clone();
  }

  /** mode, status, step, stepMinutesLeft, minutesToFinish, warmMinutes, temperature, taste, bits. */
  public static Map<String, Integer> simState() {
    return generatedJNI.simState();
  }

  /** The SSID the cooker last joined through set-up ("" before any). */
  public static String simNetwork() {
    return network;
  }
}
