/*
 * Static entry points of the cooker SDK, each a one-line hand-off to generatedJNI: string and
 * XpgData conversion, device set-up, per-connection cooker commands, and debug dumps of received
 * reports. Commands take a connection id, which the caller gets from XPGConnectClient callbacks,
 * plus short or int fields that go to native code unchanged. Wrapper objects travel as a pair of
 * native pointer (from getCPtr, 0 for null) and the Java object itself. No state is kept here;
 * every result comes from native code.
 */
package com.landatia.xpgconnect.generated;

/**
 * SWIG module class of the cooker SDK: each static method hands its arguments to the
 * native function of the same name in generatedJNI. Send* return 0 when the request went
 * out, or a negative code when the connection is not open.
 */
public class generated {
  /**
   * Wraps the native buffer with ownership true, so delete() or finalize() on the returned XpgData
   * frees it; a zero pointer from native code becomes null.
   */
  public static XpgData String2XpgData(String str) {
    long cPtr = generatedJNI.String2XpgData(str);
    return (cPtr == 0) ? null : new XpgData(cPtr, true);
  }

  /**
   * The Java object is passed next to its pointer so it stays reachable, and not finalized, while
   * native code reads the buffer; a null data sends pointer 0.
   */
  public static String XpgData2String(XpgData data) {
    return generatedJNI.XpgData2String(XpgData.getCPtr(data), data);
  }

  /**
   * ssid and key are XpgData buffers, for example from String2XpgData; the caller keeps ownership
   * and should keep them alive until this returns.
   */
  public static int SendOnboardingSetReq(XpgData ssid, XpgData key) {
    return generatedJNI.SendOnboardingSetReq(XpgData.getCPtr(ssid), ssid, XpgData.getCPtr(key),
        key);
  }

  /**
   * The connId-based requests below only forward the id and values; Java short limits each value
   * to -32768..32767.
   */
  public static int SendPasscodeReq(int connId) {
    return generatedJNI.SendPasscodeReq(connId);
  }

  public static int SendQueryStatusReq(int connId) {
    return generatedJNI.SendQueryStatusReq(connId);
  }

  public static int SendCookerOnOffReq(int connId, short onOff) {
    return generatedJNI.SendCookerOnOffReq(connId, onOff);
  }

  public static int SendCookerWarmOpenReq(int connId, short warmOpen) {
    return generatedJNI.SendCookerWarmOpenReq(connId, warmOpen);
  }

  public static int SendCookerModelReq(int connId, short mode) {
    return generatedJNI.SendCookerModelReq(connId, mode);
  }

  public static int SendCookerTemReq(int connId, short temp) {
    return generatedJNI.SendCookerTemReq(connId, temp);
  }

  public static int SendCookerSetTimeModelReq(int connId, short timeMode) {
    return generatedJNI.SendCookerSetTimeModelReq(connId, timeMode);
  }

  public static int SendCookerChangeTasteReq(int connId, short taste) {
    return generatedJNI.SendCookerChangeTasteReq(connId, taste);
  }

  /**
   * Booking time goes as two separate shorts, hour then minute, the same split F2 uses in
   * SendF2UnCustomSendReq.
   */
  public static int SendCookerBookTimeReq(int connId, short hour, short minute) {
    return generatedJNI.SendCookerBookTimeReq(connId, hour, minute);
  }

  public static int SendCookerCookTimeReq(int connId, short hour, short minute) {
    return generatedJNI.SendCookerCookTimeReq(connId, hour, minute);
  }

  /**
   * direction and type are forwarded as given; their meaning is decided by native code.
   */
  public static int SendDateUploadAndDowmReq(int connId, short direction, short type) {
    return generatedJNI.SendDateUploadAndDowmReq(connId, direction, type);
  }

  /**
   * F2 form of a non-custom program: cook and booking times as separate hour and minute shorts,
   * then temperature and statue.
   */
  public static int SendF2UnCustomSendReq(int connId, short mode, short type, short taste,
      short warmOpen, short cookHour, short cookMin, short bookHour, short bookMin, short temp,
      short statue) {
    return generatedJNI.SendF2UnCustomSendReq(connId, mode, type, taste, warmOpen, cookHour,
        cookMin, bookHour, bookMin, temp, statue);
  }

  /**
   * F3 form of the same request: cook and booking times each arrive as one int instead of an hour
   * and minute pair, and there is no separate minute argument.
   */
  public static int SendF3UnCustomSendReq(int connId, short mode, short type, short taste,
      short warmOpen, int cookTime, int bookTime, short temp, short statue) {
    return generatedJNI.SendF3UnCustomSendReq(connId, mode, type, taste, warmOpen, cookTime,
        bookTime, temp, statue);
  }

  /**
   * 51 arguments: connId, five head values, then nine steps of hour, minute, bottom temperature,
   * switch A, switch B, in that order, matching what F2CustomCookerStatusResp_t reads back.
   */
  public static int SendF2CustomCookerDownReq(int connId, short head0, short head1, short head2,
      short head3, short head4, short cookHour1, short cookMin1, short bottomTem1,
      short ctrlSwitchA1, short ctrlSwitchB1, short cookHour2, short cookMin2, short bottomTem2,
      short ctrlSwitchA2, short ctrlSwitchB2, short cookHour3, short cookMin3, short bottomTem3,
      short ctrlSwitchA3, short ctrlSwitchB3, short cookHour4, short cookMin4, short bottomTem4,
      short ctrlSwitchA4, short ctrlSwitchB4, short cookHour5, short cookMin5, short bottomTem5,
      short ctrlSwitchA5, short ctrlSwitchB5, short cookHour6, short cookMin6, short bottomTem6,
      short ctrlSwitchA6, short ctrlSwitchB6, short cookHour7, short cookMin7, short bottomTem7,
      short ctrlSwitchA7, short ctrlSwitchB7, short cookHour8, short cookMin8, short bottomTem8,
      short ctrlSwitchA8, short ctrlSwitchB8, short cookHour9, short cookMin9, short bottomTem9,
      short ctrlSwitchA9, short ctrlSwitchB9) {
    return generatedJNI.SendF2CustomCookerDownReq(connId, head0, head1, head2, head3, head4,
        cookHour1, cookMin1, bottomTem1, ctrlSwitchA1, ctrlSwitchB1, cookHour2, cookMin2,
        bottomTem2, ctrlSwitchA2, ctrlSwitchB2, cookHour3, cookMin3, bottomTem3, ctrlSwitchA3,
        ctrlSwitchB3, cookHour4, cookMin4, bottomTem4, ctrlSwitchA4, ctrlSwitchB4, cookHour5,
        cookMin5, bottomTem5, ctrlSwitchA5, ctrlSwitchB5, cookHour6, cookMin6, bottomTem6,
        ctrlSwitchA6, ctrlSwitchB6, cookHour7, cookMin7, bottomTem7, ctrlSwitchA7, ctrlSwitchB7,
        cookHour8, cookMin8, bottomTem8, ctrlSwitchA8, ctrlSwitchB8, cookHour9, cookMin9,
        bottomTem9, ctrlSwitchA9, ctrlSwitchB9);
  }

  /**
   * 54 arguments: connId, ten steps numbered 0 to 9 of cook time, bottom and top temperature,
   * switch and heat power, then function, appointment time and work state; steps start at 0 here
   * but at 1 in the F2 form.
   */
  public static int SendF3CustomCookerDownReq(int connId, int cookTime0, short cookTempBottom0,
      short cookTempTop0, short ctrlSwitch0, int heatPower0, int cookTime1, short cookTempBottom1,
      short cookTempTop1, short ctrlSwitch1, int heatPower1, int cookTime2, short cookTempBottom2,
      short cookTempTop2, short ctrlSwitch2, int heatPower2, int cookTime3, short cookTempBottom3,
      short cookTempTop3, short ctrlSwitch3, int heatPower3, int cookTime4, short cookTempBottom4,
      short cookTempTop4, short ctrlSwitch4, int heatPower4, int cookTime5, short cookTempBottom5,
      short cookTempTop5, short ctrlSwitch5, int heatPower5, int cookTime6, short cookTempBottom6,
      short cookTempTop6, short ctrlSwitch6, int heatPower6, int cookTime7, short cookTempBottom7,
      short cookTempTop7, short ctrlSwitch7, int heatPower7, int cookTime8, short cookTempBottom8,
      short cookTempTop8, short ctrlSwitch8, int heatPower8, int cookTime9, short cookTempBottom9,
      short cookTempTop9, short ctrlSwitch9, int heatPower9, short function, int appointmentTime,
      short workState) {
    return generatedJNI.SendF3CustomCookerDownReq(connId, cookTime0, cookTempBottom0, cookTempTop0,
        ctrlSwitch0, heatPower0, cookTime1, cookTempBottom1, cookTempTop1, ctrlSwitch1, heatPower1,
        cookTime2, cookTempBottom2, cookTempTop2, ctrlSwitch2, heatPower2, cookTime3,
        cookTempBottom3, cookTempTop3, ctrlSwitch3, heatPower3, cookTime4, cookTempBottom4,
        cookTempTop4, ctrlSwitch4, heatPower4, cookTime5, cookTempBottom5, cookTempTop5,
        ctrlSwitch5, heatPower5, cookTime6, cookTempBottom6, cookTempTop6, ctrlSwitch6, heatPower6,
        cookTime7, cookTempBottom7, cookTempTop7, ctrlSwitch7, heatPower7, cookTime8,
        cookTempBottom8, cookTempTop8, ctrlSwitch8, heatPower8, cookTime9, cookTempBottom9,
        cookTempTop9, ctrlSwitch9, heatPower9, function, appointmentTime, workState);
  }

  /**
   * Hands a received report to native code for dumping; a null report is passed as pointer 0.
   */
  public static void DumpF2CookerStatusResp(F2CookerStatusResp_t resp) {
    generatedJNI.DumpF2CookerStatusResp(F2CookerStatusResp_t.getCPtr(resp), resp);
  }

  public static void DumpF3CookerStatusResp(F3CookerStatusResp_t resp) {
    generatedJNI.DumpF3CookerStatusResp(F3CookerStatusResp_t.getCPtr(resp), resp);
  }

  public static void DumpF2CustomCookerStatusResp(F2CustomCookerStatusResp_t resp) {
    generatedJNI.DumpF2CustomCookerStatusResp(F2CustomCookerStatusResp_t.getCPtr(resp), resp);
  }

  /**
   * Same as the other dump calls, for an F3 custom report.
   */
  public static void DumpF3CustomCookerStatusResp(F3CustomCookerStatusResp_t resp) {
    generatedJNI.DumpF3CustomCookerStatusResp(F3CustomCookerStatusResp_t.getCPtr(resp), resp);
  }
}

