/*
 * Stand-in for the cooker SDK's native library (not the real SDK; plain Java in stubs/).
 *
 * Structs live in an in-memory store keyed by the "pointer" the wrappers hold; every accessor
 * below reads or writes a field there. It also plays the one simulated cooker: its product key
 * comes from the system property cooker.sim.productKey (default: the first F2 key), the F2
 * keys speak the F2 protocol and every other key (F8, Fc30, Fc50) the F3 one. Each Send* command
 * on an open connection changes the cooker's state and is answered with a NEW status struct
 * through XPGConnectClient's callbacks. While it works, a timer on the main looper moves it on by
 * one minute every 60 s (deterministic under Robolectric's paused looper); tests can also move it
 * with XPGConnectClient.simAdvanceMinutes. The test-facing API is on XPGConnectClient.
 */
package com.landatia.xpgconnect.generated;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.landatia.xpgconnect.XPGConnectClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Each Send* command runs through command, which returns -1 unless XPGConnectClient reports the
 * connection open, records the name and values, and updates the static cooker fields. It then
 * always reports a fresh status and calls schedule. Every schedule call, and every simReset call,
 * bumps clockGen, so a timer posted earlier finds its generation stale and stops; a new timer is
 * posted only while status is nonzero. Each tick counts down a reservation, steps through the
 * plan, or counts keep-warm minutes. Accessors give 0 or "" for a freed pointer, an unknown
 * pointer or a field that was never set.
 */
public class generatedJNI {
  // ---- struct store ----
  private static final Map<Long, Map<String, Object>> store = new ConcurrentHashMap<>();
  private static final AtomicLong nextPtr = new AtomicLong(0x1000);

  static long alloc(Object... fields) {
    long p = nextPtr.getAndIncrement();
    Map<String, Object> m = new ConcurrentHashMap<>();
    for (int n = 0; n < fields.length; n += 2) m.put((String) fields[n], fields[n + 1]);
    store.put(p, m);
    return p;
  }

  private static void free(long p) { store.remove(p); }

  private static void put(long p, String f, Object v) {
    Map<String, Object> m = store.get(p);
    if (m != null) m.put(f, v);
  }

  private static Object get(long p, String f) {
    Map<String, Object> m = store.get(p);
    return m == null ? null : m.get(f);
  }

  private static short s(long p, String f) { Object v = get(p, f); return v == null ? 0 : ((Number) v).shortValue(); }
  private static int i(long p, String f) { Object v = get(p, f); return v == null ? 0 : ((Number) v).intValue(); }
  private static long l(long p, String f) { Object v = get(p, f); return v == null ? 0 : ((Number) v).longValue(); }
  private static String str(long p, String f) { Object v = get(p, f); return v == null ? "" : (String) v; }

  private static void dump(String type, long p) { Log.d("generatedJNI", type + " " + store.get(p)); }

  // ---- the simulated cooker ----
  private static final String[] F2_KEYS = {"625f8dfad3dd4f28bbc8059dac2cb060", "4b373b65faab4633af7de4411fc516ce"};
  private static final int KEEP_WARM_LIMIT = 12 * 60;
  public static String productKey;
  public static boolean online;
  public static String lastCommand;
  public static int[] lastValues;
  /**
   * status: 0 idle, 1 cooking, 2 reservation, 3 keep-warm; bits: b0 done, b4 keep-warm, b5 countdown.
   * mode: once a run ends or is stopped (cooking done, the keep-warm limit, keep-warm switched off, power off) it is
   * 0, as at power-on; the app reads work mode 0 as 保温.
   */
  private static int mode, status, step, left, book, warm, temp, taste, bits, clockGen;
  private static int[][] plan, custom;

  static {
    simReset();
  }

  public static void simReset() {
    productKey = System.getProperty("cooker.sim.productKey", F2_KEYS[0]);
    online = true;
    lastCommand = "";
    lastValues = new int[0];
    mode = status = step = left = book = warm = temp = taste = bits = 0;
    plan = new int[0][];
    custom = new int[10][5];
    clockGen++;
  }

  private static boolean isF2() {
    for (String k : F2_KEYS) if (k.equalsIgnoreCase(productKey)) return true;
    return false;
  }

  /** Minutes until the work is done: what is left of this step and of the steps after it. */
  private static int remaining() {
    int m = left;
    for (int n = step; n < plan.length; n++) m += plan[n][0];
    return m;
  }

  public static Map<String, Integer> simState() {
    Map<String, Integer> m = new LinkedHashMap<>();
    int[] v = {mode, status, step, left, status == 2 ? book : remaining(), warm, temp, taste, bits};
    String[] k = {"mode", "status", "step", "stepMinutesLeft", "minutesToFinish", "warmMinutes", "temperature", "taste", "bits"};
    for (int n = 0; n < k.length; n++) m.put(k[n], v[n]);
    return m;
  }

  public static XpgEndpoint simEndpoint(boolean cooker, String passcode, String remark) {
    if (!cooker) return new XpgEndpoint(alloc(), true);
    return new XpgEndpoint(alloc("szMac", XPGConnectClient.SIM_MAC, "szDid", XPGConnectClient.SIM_DID, "szProductKey", productKey,
        "szPasscode", passcode, "szRemark", remark, "addr", XPGConnectClient.SIM_IP, "isOnline", online ? 1 : 0), true);
  }

  public static LanLoginResp_t simLanLoginResp(int result) {
    return new LanLoginResp_t(alloc("result", result), true);
  }

  private static void report(int connId) {
    if (isF2()) {
      XPGConnectClient.simCallback("OnF2CookerStatusResp", new F2CookerStatusResp_t(alloc("CheckModel", mode,
          "WorkModel", status == 2 ? 1 : status, "Booking", status == 2 ? 0x5A : 0xA5, "ConRemind", bits, "WorkStep", step,
          "CookHour", left / 60, "CookMin", left % 60, "BookHour", book / 60, "BookMin", book % 60,
          "WarmHour", warm / 60, "WarmMin", warm % 60, "BottomTem", temp), true), connId);
    } else {
      XPGConnectClient.simCallback("OnF3CookerStatusResp", new F3CookerStatusResp_t(alloc("WorkMode", mode,
          "WorkStatus", status, "RiceFavor", taste, "WorkFlowStep", step, "TimeMeter_WorkFinish", status == 2 ? book : remaining(),
          "WorkTime_Left", left, "WarmDuration", warm, "NotificationType", bits, "Temperature_Target_Bottom", temp), true), connId);
    }
  }

  /** Echoes the custom recipe the cooker holds (steps 1-9). */
  private static void reportCustom(int connId) {
    long p = alloc();
    String[] f = isF2() ? new String[]{"CookHour%d", "CookMin%d", "BottomTem%d", "CtrlSwitch%dA", "CtrlSwitch%dB"}
        : new String[]{"cookTime%d", "bottomTem%d", "topTem%d", "ctrlSwitch%d", "power%d"};
    for (int n = 1; n < 10; n++) for (int k = 0; k < 5; k++) put(p, String.format(f[k], n), custom[n][k]);
    XPGConnectClient.simCallback(isF2() ? "OnF2CustomCookerStatusResp" : "OnF3CustomCookerStatusResp",
        isF2() ? new F2CustomCookerStatusResp_t(p, true) : new F3CustomCookerStatusResp_t(p, true), connId);
  }

  /** A start: the mode's own time and temperature, or for 20/21 the custom recipe's steps. */
  private static void start(int m, int tasteV, int warmV, int cookMin, int bookMin, int t, int statue) {
    List<int[]> rows = new ArrayList<>();
    for (int n = 1; (m == 20 || m == 21) && n < 10; n++) {
      int minutes = isF2() ? custom[n][0] * 60 + custom[n][1] : custom[n][0];
      if (minutes == 0) break;
      rows.add(new int[]{minutes, custom[n][isF2() ? 2 : 1]});
    }
    if (rows.isEmpty()) rows.add(new int[]{cookMin, t});
    plan = rows.toArray(new int[0][]);
    mode = m;
    taste = tasteV;
    step = 1;
    left = plan[0][0];
    temp = plan[0][1];
    book = bookMin;
    warm = 0;
    bits = warmV == 1 || warmV == 0x5A ? 0x10 : 0;
    status = statue == 3 ? 3 : bookMin > 0 ? 2 : 1;
    if (status == 3) bits |= 0x10;
  }

  private static int command(int connId, String name, int... v) {
    if (!XPGConnectClient.simIsOpen(connId)) return -1;
    lastCommand = name;
    lastValues = v;
    switch (name) {
      case "SendCookerOnOffReq":
        if (v[0] == 0) {
          mode = status = step = left = book = warm = 0;
          plan = new int[0][];
          bits &= ~0x21;
        }
        break;
      case "SendCookerWarmOpenReq":
        if (v[0] == 0x5A) {
          bits |= 0x10;
        } else {
          bits &= ~0x10;
          if (status == 3) {
            mode = status = 0;
            bits |= 1;
          }
        }
        break;
      case "SendCookerModelReq": mode = v[0]; break;
      case "SendCookerTemReq": temp = v[0]; break;
      case "SendCookerChangeTasteReq": taste = v[0]; break;
      case "SendCookerBookTimeReq": book = v[0] * 60 + v[1]; break;
      case "SendCookerCookTimeReq": left = v[0] * 60 + v[1]; break;
      case "SendF2UnCustomSendReq": start(v[0], v[2], v[3], v[4] * 60 + v[5], v[6] * 60 + v[7], v[8], v[9]); break;
      case "SendF3UnCustomSendReq": start(v[0], v[2], v[3], v[4], v[5], v[6], v[7]); break;
      case "SendF2CustomCookerDownReq":
      case "SendF3CustomCookerDownReq":
        for (int n = 0; n < 10; n++) custom[n] = Arrays.copyOfRange(v, n * 5, n * 5 + 5);
        reportCustom(connId);
        break;
    }
    report(connId);
    schedule();
    return 0;
  }

  /** One minute of the cooker's clock; reports to every logged-in connection when it works. */
  private static void tick() {
    switch (status) {
      case 2:
        if (--book <= remaining()) status = 1;
        break;
      case 1:
        bits |= 0x20;
        if (--left > 0) break;
        if (step < plan.length) {
          left = plan[step][0];
          temp = plan[step][1];
          step++;
        } else if ((bits & 0x10) != 0) {
          status = 3;
          mode = left = 0;
        } else {
          mode = status = left = 0;
          bits |= 1;
        }
        break;
      case 3:
        if (++warm >= KEEP_WARM_LIMIT) {
          mode = status = 0;
          bits |= 1;
        }
        break;
      default:
        return;
    }
    for (int connId : XPGConnectClient.simLoggedIn()) report(connId);
  }

  private static void schedule() {
    final int gen = ++clockGen;
    if (status == 0) return;
    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
      public void run() {
        if (gen != clockGen) return;
        tick();
        schedule();
      }
    }, 60000);
  }

  public static void simAdvance(int minutes) {
    for (int n = 0; n < minutes; n++) tick();
    schedule();
  }

  // ---- module functions (generated.*) ----
  public static long String2XpgData(String s) { return alloc("data", s); }
  public static String XpgData2String(long p, XpgData o) { return str(p, "data"); }

  public static int SendOnboardingSetReq(long ssid, XpgData s, long key, XpgData k) {
    XPGConnectClient.simCallback("OnOnboardingSetResp", new OnboardingSetResp_t(alloc(), true));
    XPGConnectClient.simJoin(str(ssid, "data"));
    return 0;
  }

  public static int SendPasscodeReq(int connId) {
    if (!XPGConnectClient.simIsOpen(connId)) return -1;
    XPGConnectClient.simCallback("OnPasscodeResp",
        new PasscodeResp_t(alloc("passcode", String2XpgData(XPGConnectClient.SIM_PASSCODE)), true), connId);
    return 0;
  }

  public static int SendQueryStatusReq(int connId) {
    if (!XPGConnectClient.simIsOpen(connId)) return -1;
    report(connId);
    return 0;
  }

  public static int SendCookerOnOffReq(int c, short v) { return command(c, "SendCookerOnOffReq", v); }
  public static int SendCookerWarmOpenReq(int c, short v) { return command(c, "SendCookerWarmOpenReq", v); }
  public static int SendCookerModelReq(int c, short v) { return command(c, "SendCookerModelReq", v); }
  public static int SendCookerTemReq(int c, short v) { return command(c, "SendCookerTemReq", v); }
  public static int SendCookerSetTimeModelReq(int c, short v) { return command(c, "SendCookerSetTimeModelReq", v); }
  public static int SendCookerChangeTasteReq(int c, short v) { return command(c, "SendCookerChangeTasteReq", v); }
  public static int SendCookerBookTimeReq(int c, short h, short m) { return command(c, "SendCookerBookTimeReq", h, m); }
  public static int SendCookerCookTimeReq(int c, short h, short m) { return command(c, "SendCookerCookTimeReq", h, m); }
  public static int SendDateUploadAndDowmReq(int c, short d, short t) { return command(c, "SendDateUploadAndDowmReq", d, t); }
  public static int SendF2UnCustomSendReq(int c, int... v) { return command(c, "SendF2UnCustomSendReq", v); }
  public static int SendF3UnCustomSendReq(int c, int... v) { return command(c, "SendF3UnCustomSendReq", v); }
  public static int SendF2CustomCookerDownReq(int c, int... v) { return command(c, "SendF2CustomCookerDownReq", v); }
  public static int SendF3CustomCookerDownReq(int c, int... v) { return command(c, "SendF3CustomCookerDownReq", v); }

  public static void DumpF2CookerStatusResp(long p, F2CookerStatusResp_t o) { dump("F2CookerStatusResp_t", p); }
  public static void DumpF3CookerStatusResp(long p, F3CookerStatusResp_t o) { dump("F3CookerStatusResp_t", p); }
  public static void DumpF2CustomCookerStatusResp(long p, F2CustomCookerStatusResp_t o) { dump("F2CustomCookerStatusResp_t", p); }
  public static void DumpF3CustomCookerStatusResp(long p, F3CustomCookerStatusResp_t o) { dump("F3CustomCookerStatusResp_t", p); }

  // ---- struct accessors ----
  public static void delete_F2CookerStatusResp_t(long p) { free(p); }
  public static short F2CookerStatusResp_t_CheckModel_get(long p, F2CookerStatusResp_t o) { return s(p, "CheckModel"); }
  public static short F2CookerStatusResp_t_WorkModel_get(long p, F2CookerStatusResp_t o) { return s(p, "WorkModel"); }
  public static short F2CookerStatusResp_t_ConRemind_get(long p, F2CookerStatusResp_t o) { return s(p, "ConRemind"); }
  public static short F2CookerStatusResp_t_Booking_get(long p, F2CookerStatusResp_t o) { return s(p, "Booking"); }
  public static short F2CookerStatusResp_t_WorkStep_get(long p, F2CookerStatusResp_t o) { return s(p, "WorkStep"); }
  public static short F2CookerStatusResp_t_CookHour_get(long p, F2CookerStatusResp_t o) { return s(p, "CookHour"); }
  public static short F2CookerStatusResp_t_CookMin_get(long p, F2CookerStatusResp_t o) { return s(p, "CookMin"); }
  public static short F2CookerStatusResp_t_BookHour_get(long p, F2CookerStatusResp_t o) { return s(p, "BookHour"); }
  public static short F2CookerStatusResp_t_BookMin_get(long p, F2CookerStatusResp_t o) { return s(p, "BookMin"); }
  public static short F2CookerStatusResp_t_WarmHour_get(long p, F2CookerStatusResp_t o) { return s(p, "WarmHour"); }
  public static short F2CookerStatusResp_t_WarmMin_get(long p, F2CookerStatusResp_t o) { return s(p, "WarmMin"); }
  public static short F2CookerStatusResp_t_BottomTem_get(long p, F2CookerStatusResp_t o) { return s(p, "BottomTem"); }
  public static void delete_F2CustomCookerStatusResp_t(long p) { free(p); }
  public static short F2CustomCookerStatusResp_t_CookHour1_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookHour1"); }
  public static short F2CustomCookerStatusResp_t_CookMin1_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookMin1"); }
  public static short F2CustomCookerStatusResp_t_BottomTem1_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "BottomTem1"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch1A_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch1A"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch1B_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch1B"); }
  public static short F2CustomCookerStatusResp_t_CookHour2_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookHour2"); }
  public static short F2CustomCookerStatusResp_t_CookMin2_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookMin2"); }
  public static short F2CustomCookerStatusResp_t_BottomTem2_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "BottomTem2"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch2A_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch2A"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch2B_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch2B"); }
  public static short F2CustomCookerStatusResp_t_CookHour3_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookHour3"); }
  public static short F2CustomCookerStatusResp_t_CookMin3_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookMin3"); }
  public static short F2CustomCookerStatusResp_t_BottomTem3_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "BottomTem3"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch3A_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch3A"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch3B_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch3B"); }
  public static short F2CustomCookerStatusResp_t_CookHour4_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookHour4"); }
  public static short F2CustomCookerStatusResp_t_CookMin4_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookMin4"); }
  public static short F2CustomCookerStatusResp_t_BottomTem4_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "BottomTem4"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch4A_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch4A"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch4B_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch4B"); }
  public static short F2CustomCookerStatusResp_t_CookHour5_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookHour5"); }
  public static short F2CustomCookerStatusResp_t_CookMin5_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookMin5"); }
  public static short F2CustomCookerStatusResp_t_BottomTem5_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "BottomTem5"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch5A_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch5A"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch5B_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch5B"); }
  public static short F2CustomCookerStatusResp_t_CookHour6_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookHour6"); }
  public static short F2CustomCookerStatusResp_t_CookMin6_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookMin6"); }
  public static short F2CustomCookerStatusResp_t_BottomTem6_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "BottomTem6"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch6A_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch6A"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch6B_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch6B"); }
  public static short F2CustomCookerStatusResp_t_CookHour7_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookHour7"); }
  public static short F2CustomCookerStatusResp_t_CookMin7_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookMin7"); }
  public static short F2CustomCookerStatusResp_t_BottomTem7_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "BottomTem7"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch7A_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch7A"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch7B_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch7B"); }
  public static short F2CustomCookerStatusResp_t_CookHour8_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookHour8"); }
  public static short F2CustomCookerStatusResp_t_CookMin8_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookMin8"); }
  public static short F2CustomCookerStatusResp_t_BottomTem8_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "BottomTem8"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch8A_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch8A"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch8B_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch8B"); }
  public static short F2CustomCookerStatusResp_t_CookHour9_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookHour9"); }
  public static short F2CustomCookerStatusResp_t_CookMin9_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CookMin9"); }
  public static short F2CustomCookerStatusResp_t_BottomTem9_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "BottomTem9"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch9A_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch9A"); }
  public static short F2CustomCookerStatusResp_t_CtrlSwitch9B_get(long p, F2CustomCookerStatusResp_t o) { return s(p, "CtrlSwitch9B"); }
  public static void delete_LanLoginResp_t(long p) { free(p); }
  public static int LanLoginResp_t_result_get(long p, LanLoginResp_t o) { return i(p, "result"); }
  public static void delete_PasscodeResp_t(long p) { free(l(p, "passcode")); free(p); }
  public static long PasscodeResp_t_passcode_get(long p, PasscodeResp_t o) { return l(p, "passcode"); }
  public static void delete_LanHeartBeatResp_t(long p) { free(p); }
  public static void delete_DeviceOnlineStateResp_t(long p) { free(p); }
  public static int DeviceOnlineStateResp_t_isOnline_get(long p, DeviceOnlineStateResp_t o) { return i(p, "isOnline"); }
  public static void delete_OnboardingSetResp_t(long p) { free(p); }
  public static void delete_XpgEndpoint(long p) { free(p); }
  public static String XpgEndpoint_szMac_get(long p, XpgEndpoint o) { return str(p, "szMac"); }
  public static String XpgEndpoint_szDid_get(long p, XpgEndpoint o) { return str(p, "szDid"); }
  public static String XpgEndpoint_szProductKey_get(long p, XpgEndpoint o) { return str(p, "szProductKey"); }
  public static String XpgEndpoint_szPasscode_get(long p, XpgEndpoint o) { return str(p, "szPasscode"); }
  public static void XpgEndpoint_szRemark_set(long p, XpgEndpoint o, String v) { put(p, "szRemark", v); }
  public static String XpgEndpoint_szRemark_get(long p, XpgEndpoint o) { return str(p, "szRemark"); }
  public static String XpgEndpoint_addr_get(long p, XpgEndpoint o) { return str(p, "addr"); }
  public static int XpgEndpoint_isOnline_get(long p, XpgEndpoint o) { return i(p, "isOnline"); }
  public static void delete_XpgData(long p) { free(p); }
  public static long new_F3CookerStatusResp_t() { return alloc(); }
  public static void delete_F3CookerStatusResp_t(long p) { free(p); }
  public static void F3CookerStatusResp_t_len_set(long p, F3CookerStatusResp_t o, short v) { put(p, "len", v); }
  public static short F3CookerStatusResp_t_len_get(long p, F3CookerStatusResp_t o) { return s(p, "len"); }
  public static void F3CookerStatusResp_t_p0Version_set(long p, F3CookerStatusResp_t o, short v) { put(p, "p0Version", v); }
  public static short F3CookerStatusResp_t_p0Version_get(long p, F3CookerStatusResp_t o) { return s(p, "p0Version"); }
  public static void F3CookerStatusResp_t_command_set(long p, F3CookerStatusResp_t o, short v) { put(p, "command", v); }
  public static short F3CookerStatusResp_t_command_get(long p, F3CookerStatusResp_t o) { return s(p, "command"); }
  public static void F3CookerStatusResp_t_WorkStatus_set(long p, F3CookerStatusResp_t o, short v) { put(p, "WorkStatus", v); }
  public static short F3CookerStatusResp_t_WorkStatus_get(long p, F3CookerStatusResp_t o) { return s(p, "WorkStatus"); }
  public static void F3CookerStatusResp_t_WorkMode_set(long p, F3CookerStatusResp_t o, short v) { put(p, "WorkMode", v); }
  public static short F3CookerStatusResp_t_WorkMode_get(long p, F3CookerStatusResp_t o) { return s(p, "WorkMode"); }
  public static void F3CookerStatusResp_t_RiceType_set(long p, F3CookerStatusResp_t o, short v) { put(p, "RiceType", v); }
  public static short F3CookerStatusResp_t_RiceType_get(long p, F3CookerStatusResp_t o) { return s(p, "RiceType"); }
  public static void F3CookerStatusResp_t_RiceFavor_set(long p, F3CookerStatusResp_t o, short v) { put(p, "RiceFavor", v); }
  public static short F3CookerStatusResp_t_RiceFavor_get(long p, F3CookerStatusResp_t o) { return s(p, "RiceFavor"); }
  public static void F3CookerStatusResp_t_WorkFlowStep_set(long p, F3CookerStatusResp_t o, short v) { put(p, "WorkFlowStep", v); }
  public static short F3CookerStatusResp_t_WorkFlowStep_get(long p, F3CookerStatusResp_t o) { return s(p, "WorkFlowStep"); }
  public static void F3CookerStatusResp_t_TimeMeter_WorkFinish_set(long p, F3CookerStatusResp_t o, int v) { put(p, "TimeMeter_WorkFinish", v); }
  public static int F3CookerStatusResp_t_TimeMeter_WorkFinish_get(long p, F3CookerStatusResp_t o) { return i(p, "TimeMeter_WorkFinish"); }
  public static void F3CookerStatusResp_t_WorkTime_Left_set(long p, F3CookerStatusResp_t o, int v) { put(p, "WorkTime_Left", v); }
  public static int F3CookerStatusResp_t_WorkTime_Left_get(long p, F3CookerStatusResp_t o) { return i(p, "WorkTime_Left"); }
  public static void F3CookerStatusResp_t_WarmDuration_set(long p, F3CookerStatusResp_t o, int v) { put(p, "WarmDuration", v); }
  public static int F3CookerStatusResp_t_WarmDuration_get(long p, F3CookerStatusResp_t o) { return i(p, "WarmDuration"); }
  public static void F3CookerStatusResp_t_NotificationType_set(long p, F3CookerStatusResp_t o, short v) { put(p, "NotificationType", v); }
  public static short F3CookerStatusResp_t_NotificationType_get(long p, F3CookerStatusResp_t o) { return s(p, "NotificationType"); }
  public static void F3CookerStatusResp_t_ErrorCode_set(long p, F3CookerStatusResp_t o, short v) { put(p, "ErrorCode", v); }
  public static short F3CookerStatusResp_t_ErrorCode_get(long p, F3CookerStatusResp_t o) { return s(p, "ErrorCode"); }
  public static void F3CookerStatusResp_t_Temperature_Target_Bottom_set(long p, F3CookerStatusResp_t o, short v) { put(p, "Temperature_Target_Bottom", v); }
  public static short F3CookerStatusResp_t_Temperature_Target_Bottom_get(long p, F3CookerStatusResp_t o) { return s(p, "Temperature_Target_Bottom"); }
  public static void F3CookerStatusResp_t_checksum_set(long p, F3CookerStatusResp_t o, short v) { put(p, "checksum", v); }
  public static short F3CookerStatusResp_t_checksum_get(long p, F3CookerStatusResp_t o) { return s(p, "checksum"); }
  public static long new_F3CustomCookerDownReq_t() { return alloc(); }
  public static void delete_F3CustomCookerDownReq_t(long p) { free(p); }
  public static void F3CustomCookerDownReq_t_len_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "len", v); }
  public static short F3CustomCookerDownReq_t_len_get(long p, F3CustomCookerDownReq_t o) { return s(p, "len"); }
  public static void F3CustomCookerDownReq_t_p0Version_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "p0Version", v); }
  public static short F3CustomCookerDownReq_t_p0Version_get(long p, F3CustomCookerDownReq_t o) { return s(p, "p0Version"); }
  public static void F3CustomCookerDownReq_t_command_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "command", v); }
  public static short F3CustomCookerDownReq_t_command_get(long p, F3CustomCookerDownReq_t o) { return s(p, "command"); }
  public static void F3CustomCookerDownReq_t_cookTime0_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "cookTime0", v); }
  public static int F3CustomCookerDownReq_t_cookTime0_get(long p, F3CustomCookerDownReq_t o) { return i(p, "cookTime0"); }
  public static void F3CustomCookerDownReq_t_cookTempBottom0_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempBottom0", v); }
  public static short F3CustomCookerDownReq_t_cookTempBottom0_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempBottom0"); }
  public static void F3CustomCookerDownReq_t_cookTempTop0_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempTop0", v); }
  public static short F3CustomCookerDownReq_t_cookTempTop0_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempTop0"); }
  public static void F3CustomCookerDownReq_t_ctrlSwitch0_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "ctrlSwitch0", v); }
  public static short F3CustomCookerDownReq_t_ctrlSwitch0_get(long p, F3CustomCookerDownReq_t o) { return s(p, "ctrlSwitch0"); }
  public static void F3CustomCookerDownReq_t_heatPower0_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "heatPower0", v); }
  public static int F3CustomCookerDownReq_t_heatPower0_get(long p, F3CustomCookerDownReq_t o) { return i(p, "heatPower0"); }
  public static void F3CustomCookerDownReq_t_cookTime1_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "cookTime1", v); }
  public static int F3CustomCookerDownReq_t_cookTime1_get(long p, F3CustomCookerDownReq_t o) { return i(p, "cookTime1"); }
  public static void F3CustomCookerDownReq_t_cookTempBottom1_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempBottom1", v); }
  public static short F3CustomCookerDownReq_t_cookTempBottom1_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempBottom1"); }
  public static void F3CustomCookerDownReq_t_cookTempTop1_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempTop1", v); }
  public static short F3CustomCookerDownReq_t_cookTempTop1_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempTop1"); }
  public static void F3CustomCookerDownReq_t_ctrlSwitch1_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "ctrlSwitch1", v); }
  public static short F3CustomCookerDownReq_t_ctrlSwitch1_get(long p, F3CustomCookerDownReq_t o) { return s(p, "ctrlSwitch1"); }
  public static void F3CustomCookerDownReq_t_heatPower1_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "heatPower1", v); }
  public static int F3CustomCookerDownReq_t_heatPower1_get(long p, F3CustomCookerDownReq_t o) { return i(p, "heatPower1"); }
  public static void F3CustomCookerDownReq_t_cookTime2_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "cookTime2", v); }
  public static int F3CustomCookerDownReq_t_cookTime2_get(long p, F3CustomCookerDownReq_t o) { return i(p, "cookTime2"); }
  public static void F3CustomCookerDownReq_t_cookTempBottom2_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempBottom2", v); }
  public static short F3CustomCookerDownReq_t_cookTempBottom2_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempBottom2"); }
  public static void F3CustomCookerDownReq_t_cookTempTop2_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempTop2", v); }
  public static short F3CustomCookerDownReq_t_cookTempTop2_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempTop2"); }
  public static void F3CustomCookerDownReq_t_ctrlSwitch2_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "ctrlSwitch2", v); }
  public static short F3CustomCookerDownReq_t_ctrlSwitch2_get(long p, F3CustomCookerDownReq_t o) { return s(p, "ctrlSwitch2"); }
  public static void F3CustomCookerDownReq_t_heatPower2_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "heatPower2", v); }
  public static int F3CustomCookerDownReq_t_heatPower2_get(long p, F3CustomCookerDownReq_t o) { return i(p, "heatPower2"); }
  public static void F3CustomCookerDownReq_t_cookTime3_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "cookTime3", v); }
  public static int F3CustomCookerDownReq_t_cookTime3_get(long p, F3CustomCookerDownReq_t o) { return i(p, "cookTime3"); }
  public static void F3CustomCookerDownReq_t_cookTempBottom3_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempBottom3", v); }
  public static short F3CustomCookerDownReq_t_cookTempBottom3_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempBottom3"); }
  public static void F3CustomCookerDownReq_t_cookTempTop3_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempTop3", v); }
  public static short F3CustomCookerDownReq_t_cookTempTop3_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempTop3"); }
  public static void F3CustomCookerDownReq_t_ctrlSwitch3_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "ctrlSwitch3", v); }
  public static short F3CustomCookerDownReq_t_ctrlSwitch3_get(long p, F3CustomCookerDownReq_t o) { return s(p, "ctrlSwitch3"); }
  public static void F3CustomCookerDownReq_t_heatPower3_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "heatPower3", v); }
  public static int F3CustomCookerDownReq_t_heatPower3_get(long p, F3CustomCookerDownReq_t o) { return i(p, "heatPower3"); }
  public static void F3CustomCookerDownReq_t_cookTime4_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "cookTime4", v); }
  public static int F3CustomCookerDownReq_t_cookTime4_get(long p, F3CustomCookerDownReq_t o) { return i(p, "cookTime4"); }
  public static void F3CustomCookerDownReq_t_cookTempBottom4_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempBottom4", v); }
  public static short F3CustomCookerDownReq_t_cookTempBottom4_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempBottom4"); }
  public static void F3CustomCookerDownReq_t_cookTempTop4_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempTop4", v); }
  public static short F3CustomCookerDownReq_t_cookTempTop4_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempTop4"); }
  public static void F3CustomCookerDownReq_t_ctrlSwitch4_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "ctrlSwitch4", v); }
  public static short F3CustomCookerDownReq_t_ctrlSwitch4_get(long p, F3CustomCookerDownReq_t o) { return s(p, "ctrlSwitch4"); }
  public static void F3CustomCookerDownReq_t_heatPower4_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "heatPower4", v); }
  public static int F3CustomCookerDownReq_t_heatPower4_get(long p, F3CustomCookerDownReq_t o) { return i(p, "heatPower4"); }
  public static void F3CustomCookerDownReq_t_cookTime5_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "cookTime5", v); }
  public static int F3CustomCookerDownReq_t_cookTime5_get(long p, F3CustomCookerDownReq_t o) { return i(p, "cookTime5"); }
  public static void F3CustomCookerDownReq_t_cookTempBottom5_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempBottom5", v); }
  public static short F3CustomCookerDownReq_t_cookTempBottom5_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempBottom5"); }
  public static void F3CustomCookerDownReq_t_cookTempTop5_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempTop5", v); }
  public static short F3CustomCookerDownReq_t_cookTempTop5_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempTop5"); }
  public static void F3CustomCookerDownReq_t_ctrlSwitch5_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "ctrlSwitch5", v); }
  public static short F3CustomCookerDownReq_t_ctrlSwitch5_get(long p, F3CustomCookerDownReq_t o) { return s(p, "ctrlSwitch5"); }
  public static void F3CustomCookerDownReq_t_heatPower5_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "heatPower5", v); }
  public static int F3CustomCookerDownReq_t_heatPower5_get(long p, F3CustomCookerDownReq_t o) { return i(p, "heatPower5"); }
  public static void F3CustomCookerDownReq_t_cookTime6_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "cookTime6", v); }
  public static int F3CustomCookerDownReq_t_cookTime6_get(long p, F3CustomCookerDownReq_t o) { return i(p, "cookTime6"); }
  public static void F3CustomCookerDownReq_t_cookTempBottom6_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempBottom6", v); }
  public static short F3CustomCookerDownReq_t_cookTempBottom6_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempBottom6"); }
  public static void F3CustomCookerDownReq_t_cookTempTop6_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempTop6", v); }
  public static short F3CustomCookerDownReq_t_cookTempTop6_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempTop6"); }
  public static void F3CustomCookerDownReq_t_ctrlSwitch6_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "ctrlSwitch6", v); }
  public static short F3CustomCookerDownReq_t_ctrlSwitch6_get(long p, F3CustomCookerDownReq_t o) { return s(p, "ctrlSwitch6"); }
  public static void F3CustomCookerDownReq_t_heatPower6_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "heatPower6", v); }
  public static int F3CustomCookerDownReq_t_heatPower6_get(long p, F3CustomCookerDownReq_t o) { return i(p, "heatPower6"); }
  public static void F3CustomCookerDownReq_t_cookTime7_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "cookTime7", v); }
  public static int F3CustomCookerDownReq_t_cookTime7_get(long p, F3CustomCookerDownReq_t o) { return i(p, "cookTime7"); }
  public static void F3CustomCookerDownReq_t_cookTempBottom7_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempBottom7", v); }
  public static short F3CustomCookerDownReq_t_cookTempBottom7_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempBottom7"); }
  public static void F3CustomCookerDownReq_t_cookTempTop7_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempTop7", v); }
  public static short F3CustomCookerDownReq_t_cookTempTop7_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempTop7"); }
  public static void F3CustomCookerDownReq_t_ctrlSwitch7_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "ctrlSwitch7", v); }
  public static short F3CustomCookerDownReq_t_ctrlSwitch7_get(long p, F3CustomCookerDownReq_t o) { return s(p, "ctrlSwitch7"); }
  public static void F3CustomCookerDownReq_t_heatPower7_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "heatPower7", v); }
  public static int F3CustomCookerDownReq_t_heatPower7_get(long p, F3CustomCookerDownReq_t o) { return i(p, "heatPower7"); }
  public static void F3CustomCookerDownReq_t_cookTime8_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "cookTime8", v); }
  public static int F3CustomCookerDownReq_t_cookTime8_get(long p, F3CustomCookerDownReq_t o) { return i(p, "cookTime8"); }
  public static void F3CustomCookerDownReq_t_cookTempBottom8_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempBottom8", v); }
  public static short F3CustomCookerDownReq_t_cookTempBottom8_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempBottom8"); }
  public static void F3CustomCookerDownReq_t_cookTempTop8_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempTop8", v); }
  public static short F3CustomCookerDownReq_t_cookTempTop8_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempTop8"); }
  public static void F3CustomCookerDownReq_t_ctrlSwitch8_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "ctrlSwitch8", v); }
  public static short F3CustomCookerDownReq_t_ctrlSwitch8_get(long p, F3CustomCookerDownReq_t o) { return s(p, "ctrlSwitch8"); }
  public static void F3CustomCookerDownReq_t_heatPower8_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "heatPower8", v); }
  public static int F3CustomCookerDownReq_t_heatPower8_get(long p, F3CustomCookerDownReq_t o) { return i(p, "heatPower8"); }
  public static void F3CustomCookerDownReq_t_cookTime9_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "cookTime9", v); }
  public static int F3CustomCookerDownReq_t_cookTime9_get(long p, F3CustomCookerDownReq_t o) { return i(p, "cookTime9"); }
  public static void F3CustomCookerDownReq_t_cookTempBottom9_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempBottom9", v); }
  public static short F3CustomCookerDownReq_t_cookTempBottom9_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempBottom9"); }
  public static void F3CustomCookerDownReq_t_cookTempTop9_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "cookTempTop9", v); }
  public static short F3CustomCookerDownReq_t_cookTempTop9_get(long p, F3CustomCookerDownReq_t o) { return s(p, "cookTempTop9"); }
  public static void F3CustomCookerDownReq_t_ctrlSwitch9_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "ctrlSwitch9", v); }
  public static short F3CustomCookerDownReq_t_ctrlSwitch9_get(long p, F3CustomCookerDownReq_t o) { return s(p, "ctrlSwitch9"); }
  public static void F3CustomCookerDownReq_t_heatPower9_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "heatPower9", v); }
  public static int F3CustomCookerDownReq_t_heatPower9_get(long p, F3CustomCookerDownReq_t o) { return i(p, "heatPower9"); }
  public static void F3CustomCookerDownReq_t_function_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "function", v); }
  public static short F3CustomCookerDownReq_t_function_get(long p, F3CustomCookerDownReq_t o) { return s(p, "function"); }
  public static void F3CustomCookerDownReq_t_appointmentTime_set(long p, F3CustomCookerDownReq_t o, int v) { put(p, "appointmentTime", v); }
  public static int F3CustomCookerDownReq_t_appointmentTime_get(long p, F3CustomCookerDownReq_t o) { return i(p, "appointmentTime"); }
  public static void F3CustomCookerDownReq_t_workState_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "workState", v); }
  public static short F3CustomCookerDownReq_t_workState_get(long p, F3CustomCookerDownReq_t o) { return s(p, "workState"); }
  public static void F3CustomCookerDownReq_t_checksum_set(long p, F3CustomCookerDownReq_t o, short v) { put(p, "checksum", v); }
  public static short F3CustomCookerDownReq_t_checksum_get(long p, F3CustomCookerDownReq_t o) { return s(p, "checksum"); }
  public static long new_F3CustomCookerStatusResp_t() { return alloc(); }
  public static void delete_F3CustomCookerStatusResp_t(long p) { free(p); }
  public static void F3CustomCookerStatusResp_t_len_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "len", v); }
  public static short F3CustomCookerStatusResp_t_len_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "len"); }
  public static void F3CustomCookerStatusResp_t_p0Version_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "p0Version", v); }
  public static short F3CustomCookerStatusResp_t_p0Version_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "p0Version"); }
  public static void F3CustomCookerStatusResp_t_command_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "command", v); }
  public static short F3CustomCookerStatusResp_t_command_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "command"); }
  public static void F3CustomCookerStatusResp_t_cookTime0_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "cookTime0", v); }
  public static int F3CustomCookerStatusResp_t_cookTime0_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "cookTime0"); }
  public static void F3CustomCookerStatusResp_t_bottomTem0_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "bottomTem0", v); }
  public static short F3CustomCookerStatusResp_t_bottomTem0_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "bottomTem0"); }
  public static void F3CustomCookerStatusResp_t_topTem0_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "topTem0", v); }
  public static short F3CustomCookerStatusResp_t_topTem0_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "topTem0"); }
  public static void F3CustomCookerStatusResp_t_ctrlSwitch0_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "ctrlSwitch0", v); }
  public static short F3CustomCookerStatusResp_t_ctrlSwitch0_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "ctrlSwitch0"); }
  public static void F3CustomCookerStatusResp_t_power0_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "power0", v); }
  public static int F3CustomCookerStatusResp_t_power0_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "power0"); }
  public static void F3CustomCookerStatusResp_t_cookTime1_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "cookTime1", v); }
  public static int F3CustomCookerStatusResp_t_cookTime1_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "cookTime1"); }
  public static void F3CustomCookerStatusResp_t_bottomTem1_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "bottomTem1", v); }
  public static short F3CustomCookerStatusResp_t_bottomTem1_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "bottomTem1"); }
  public static void F3CustomCookerStatusResp_t_topTem1_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "topTem1", v); }
  public static short F3CustomCookerStatusResp_t_topTem1_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "topTem1"); }
  public static void F3CustomCookerStatusResp_t_ctrlSwitch1_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "ctrlSwitch1", v); }
  public static short F3CustomCookerStatusResp_t_ctrlSwitch1_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "ctrlSwitch1"); }
  public static void F3CustomCookerStatusResp_t_power1_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "power1", v); }
  public static int F3CustomCookerStatusResp_t_power1_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "power1"); }
  public static void F3CustomCookerStatusResp_t_cookTime2_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "cookTime2", v); }
  public static int F3CustomCookerStatusResp_t_cookTime2_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "cookTime2"); }
  public static void F3CustomCookerStatusResp_t_bottomTem2_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "bottomTem2", v); }
  public static short F3CustomCookerStatusResp_t_bottomTem2_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "bottomTem2"); }
  public static void F3CustomCookerStatusResp_t_topTem2_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "topTem2", v); }
  public static short F3CustomCookerStatusResp_t_topTem2_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "topTem2"); }
  public static void F3CustomCookerStatusResp_t_ctrlSwitch2_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "ctrlSwitch2", v); }
  public static short F3CustomCookerStatusResp_t_ctrlSwitch2_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "ctrlSwitch2"); }
  public static void F3CustomCookerStatusResp_t_power2_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "power2", v); }
  public static int F3CustomCookerStatusResp_t_power2_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "power2"); }
  public static void F3CustomCookerStatusResp_t_cookTime3_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "cookTime3", v); }
  public static int F3CustomCookerStatusResp_t_cookTime3_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "cookTime3"); }
  public static void F3CustomCookerStatusResp_t_bottomTem3_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "bottomTem3", v); }
  public static short F3CustomCookerStatusResp_t_bottomTem3_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "bottomTem3"); }
  public static void F3CustomCookerStatusResp_t_topTem3_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "topTem3", v); }
  public static short F3CustomCookerStatusResp_t_topTem3_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "topTem3"); }
  public static void F3CustomCookerStatusResp_t_ctrlSwitch3_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "ctrlSwitch3", v); }
  public static short F3CustomCookerStatusResp_t_ctrlSwitch3_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "ctrlSwitch3"); }
  public static void F3CustomCookerStatusResp_t_power3_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "power3", v); }
  public static int F3CustomCookerStatusResp_t_power3_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "power3"); }
  public static void F3CustomCookerStatusResp_t_cookTime4_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "cookTime4", v); }
  public static int F3CustomCookerStatusResp_t_cookTime4_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "cookTime4"); }
  public static void F3CustomCookerStatusResp_t_bottomTem4_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "bottomTem4", v); }
  public static short F3CustomCookerStatusResp_t_bottomTem4_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "bottomTem4"); }
  public static void F3CustomCookerStatusResp_t_topTem4_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "topTem4", v); }
  public static short F3CustomCookerStatusResp_t_topTem4_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "topTem4"); }
  public static void F3CustomCookerStatusResp_t_ctrlSwitch4_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "ctrlSwitch4", v); }
  public static short F3CustomCookerStatusResp_t_ctrlSwitch4_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "ctrlSwitch4"); }
  public static void F3CustomCookerStatusResp_t_power4_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "power4", v); }
  public static int F3CustomCookerStatusResp_t_power4_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "power4"); }
  public static void F3CustomCookerStatusResp_t_cookTime5_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "cookTime5", v); }
  public static int F3CustomCookerStatusResp_t_cookTime5_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "cookTime5"); }
  public static void F3CustomCookerStatusResp_t_bottomTem5_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "bottomTem5", v); }
  public static short F3CustomCookerStatusResp_t_bottomTem5_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "bottomTem5"); }
  public static void F3CustomCookerStatusResp_t_topTem5_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "topTem5", v); }
  public static short F3CustomCookerStatusResp_t_topTem5_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "topTem5"); }
  public static void F3CustomCookerStatusResp_t_ctrlSwitch5_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "ctrlSwitch5", v); }
  public static short F3CustomCookerStatusResp_t_ctrlSwitch5_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "ctrlSwitch5"); }
  public static void F3CustomCookerStatusResp_t_power5_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "power5", v); }
  public static int F3CustomCookerStatusResp_t_power5_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "power5"); }
  public static void F3CustomCookerStatusResp_t_cookTime6_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "cookTime6", v); }
  public static int F3CustomCookerStatusResp_t_cookTime6_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "cookTime6"); }
  public static void F3CustomCookerStatusResp_t_bottomTem6_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "bottomTem6", v); }
  public static short F3CustomCookerStatusResp_t_bottomTem6_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "bottomTem6"); }
  public static void F3CustomCookerStatusResp_t_topTem6_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "topTem6", v); }
  public static short F3CustomCookerStatusResp_t_topTem6_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "topTem6"); }
  public static void F3CustomCookerStatusResp_t_ctrlSwitch6_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "ctrlSwitch6", v); }
  public static short F3CustomCookerStatusResp_t_ctrlSwitch6_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "ctrlSwitch6"); }
  public static void F3CustomCookerStatusResp_t_power6_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "power6", v); }
  public static int F3CustomCookerStatusResp_t_power6_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "power6"); }
  public static void F3CustomCookerStatusResp_t_cookTime7_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "cookTime7", v); }
  public static int F3CustomCookerStatusResp_t_cookTime7_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "cookTime7"); }
  public static void F3CustomCookerStatusResp_t_bottomTem7_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "bottomTem7", v); }
  public static short F3CustomCookerStatusResp_t_bottomTem7_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "bottomTem7"); }
  public static void F3CustomCookerStatusResp_t_topTem7_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "topTem7", v); }
  public static short F3CustomCookerStatusResp_t_topTem7_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "topTem7"); }
  public static void F3CustomCookerStatusResp_t_ctrlSwitch7_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "ctrlSwitch7", v); }
  public static short F3CustomCookerStatusResp_t_ctrlSwitch7_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "ctrlSwitch7"); }
  public static void F3CustomCookerStatusResp_t_power7_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "power7", v); }
  public static int F3CustomCookerStatusResp_t_power7_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "power7"); }
  public static void F3CustomCookerStatusResp_t_cookTime8_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "cookTime8", v); }
  public static int F3CustomCookerStatusResp_t_cookTime8_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "cookTime8"); }
  public static void F3CustomCookerStatusResp_t_bottomTem8_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "bottomTem8", v); }
  public static short F3CustomCookerStatusResp_t_bottomTem8_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "bottomTem8"); }
  public static void F3CustomCookerStatusResp_t_topTem8_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "topTem8", v); }
  public static short F3CustomCookerStatusResp_t_topTem8_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "topTem8"); }
  public static void F3CustomCookerStatusResp_t_ctrlSwitch8_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "ctrlSwitch8", v); }
  public static short F3CustomCookerStatusResp_t_ctrlSwitch8_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "ctrlSwitch8"); }
  public static void F3CustomCookerStatusResp_t_power8_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "power8", v); }
  public static int F3CustomCookerStatusResp_t_power8_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "power8"); }
  public static void F3CustomCookerStatusResp_t_cookTime9_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "cookTime9", v); }
  public static int F3CustomCookerStatusResp_t_cookTime9_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "cookTime9"); }
  public static void F3CustomCookerStatusResp_t_bottomTem9_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "bottomTem9", v); }
  public static short F3CustomCookerStatusResp_t_bottomTem9_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "bottomTem9"); }
  public static void F3CustomCookerStatusResp_t_topTem9_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "topTem9", v); }
  public static short F3CustomCookerStatusResp_t_topTem9_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "topTem9"); }
  public static void F3CustomCookerStatusResp_t_ctrlSwitch9_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "ctrlSwitch9", v); }
  public static short F3CustomCookerStatusResp_t_ctrlSwitch9_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "ctrlSwitch9"); }
  public static void F3CustomCookerStatusResp_t_power9_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "power9", v); }
  public static int F3CustomCookerStatusResp_t_power9_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "power9"); }
  public static void F3CustomCookerStatusResp_t_function_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "function", v); }
  public static short F3CustomCookerStatusResp_t_function_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "function"); }
  public static void F3CustomCookerStatusResp_t_appointmentTime_set(long p, F3CustomCookerStatusResp_t o, int v) { put(p, "appointmentTime", v); }
  public static int F3CustomCookerStatusResp_t_appointmentTime_get(long p, F3CustomCookerStatusResp_t o) { return i(p, "appointmentTime"); }
  public static void F3CustomCookerStatusResp_t_workState_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "workState", v); }
  public static short F3CustomCookerStatusResp_t_workState_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "workState"); }
  public static void F3CustomCookerStatusResp_t_checksum_set(long p, F3CustomCookerStatusResp_t o, short v) { put(p, "checksum", v); }
  public static short F3CustomCookerStatusResp_t_checksum_get(long p, F3CustomCookerStatusResp_t o) { return s(p, "checksum"); }
  public static long new_F3UnCustomSendReq_t() { return alloc(); }
  public static void delete_F3UnCustomSendReq_t(long p) { free(p); }
  public static void F3UnCustomSendReq_t_len_set(long p, F3UnCustomSendReq_t o, short v) { put(p, "len", v); }
  public static short F3UnCustomSendReq_t_len_get(long p, F3UnCustomSendReq_t o) { return s(p, "len"); }
  public static void F3UnCustomSendReq_t_p0Version_set(long p, F3UnCustomSendReq_t o, short v) { put(p, "p0Version", v); }
  public static short F3UnCustomSendReq_t_p0Version_get(long p, F3UnCustomSendReq_t o) { return s(p, "p0Version"); }
  public static void F3UnCustomSendReq_t_command_set(long p, F3UnCustomSendReq_t o, short v) { put(p, "command", v); }
  public static short F3UnCustomSendReq_t_command_get(long p, F3UnCustomSendReq_t o) { return s(p, "command"); }
  public static void F3UnCustomSendReq_t_mode_set(long p, F3UnCustomSendReq_t o, short v) { put(p, "mode", v); }
  public static short F3UnCustomSendReq_t_mode_get(long p, F3UnCustomSendReq_t o) { return s(p, "mode"); }
  public static void F3UnCustomSendReq_t_type_set(long p, F3UnCustomSendReq_t o, short v) { put(p, "type", v); }
  public static short F3UnCustomSendReq_t_type_get(long p, F3UnCustomSendReq_t o) { return s(p, "type"); }
  public static void F3UnCustomSendReq_t_taste_set(long p, F3UnCustomSendReq_t o, short v) { put(p, "taste", v); }
  public static short F3UnCustomSendReq_t_taste_get(long p, F3UnCustomSendReq_t o) { return s(p, "taste"); }
  public static void F3UnCustomSendReq_t_warmOpen_set(long p, F3UnCustomSendReq_t o, short v) { put(p, "warmOpen", v); }
  public static short F3UnCustomSendReq_t_warmOpen_get(long p, F3UnCustomSendReq_t o) { return s(p, "warmOpen"); }
  public static void F3UnCustomSendReq_t_cookTime_set(long p, F3UnCustomSendReq_t o, int v) { put(p, "cookTime", v); }
  public static int F3UnCustomSendReq_t_cookTime_get(long p, F3UnCustomSendReq_t o) { return i(p, "cookTime"); }
  public static void F3UnCustomSendReq_t_bookTime_set(long p, F3UnCustomSendReq_t o, int v) { put(p, "bookTime", v); }
  public static int F3UnCustomSendReq_t_bookTime_get(long p, F3UnCustomSendReq_t o) { return i(p, "bookTime"); }
  public static void F3UnCustomSendReq_t_temp_set(long p, F3UnCustomSendReq_t o, short v) { put(p, "temp", v); }
  public static short F3UnCustomSendReq_t_temp_get(long p, F3UnCustomSendReq_t o) { return s(p, "temp"); }
  public static void F3UnCustomSendReq_t_statue_set(long p, F3UnCustomSendReq_t o, short v) { put(p, "statue", v); }
  public static short F3UnCustomSendReq_t_statue_get(long p, F3UnCustomSendReq_t o) { return s(p, "statue"); }
  public static void F3UnCustomSendReq_t_checksum_set(long p, F3UnCustomSendReq_t o, short v) { put(p, "checksum", v); }
  public static short F3UnCustomSendReq_t_checksum_get(long p, F3UnCustomSendReq_t o) { return s(p, "checksum"); }
}
