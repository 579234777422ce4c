/*
 * Exposes an F2 custom recipe report held in native memory: nine steps, each read as five shorts
 * through generatedJNI accessors keyed by step number. No value is cached on the Java side, so
 * each getter call reads the native struct again. The handle frees its native struct in delete()
 * only when it was constructed as owner, and finalize() calls delete() for handles never deleted
 * by hand. The per-step layout matches the nine five-value groups taken by
 * generated.SendF2CustomCookerDownReq.
 */
package com.landatia.xpgconnect.generated;

/**
 * Java handle for an F2 custom recipe report (steps 1-9), in the style of the F3*_t wrappers: every read goes through
 * generatedJNI against swigCPtr, so no field value is held on the Java side.
 */
public class F2CustomCookerStatusResp_t {
  /**
   * Ownership flag; cleared before the native free, so delete() frees the struct at most once even
   * if called again.
   */
  protected boolean swigCMemOwn;
  /**
   * Native address, reset to 0 by delete(); the getters do not check it.
   */
  private long swigCPtr;

  protected F2CustomCookerStatusResp_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null handle to 0 for generated.DumpF2CustomCookerStatusResp.
   */
  protected static long getCPtr(F2CustomCookerStatusResp_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * synchronized on this, so an explicit delete() and the finalizer's delete() cannot both pass
   * the non-zero check and free the struct twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        generatedJNI.delete_F2CustomCookerStatusResp_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Step 1 starts here; each step is read in the order hour, minute, bottom temperature, switch A,
   * switch B, and steps 2 to 9 repeat that order with the step number in the accessor name.
   */
  public short getCookHour1() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookHour1_get(swigCPtr, this);
  }

  public short getCookMin1() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookMin1_get(swigCPtr, this);
  }

  public short getBottomTem1() {
    return generatedJNI.F2CustomCookerStatusResp_t_BottomTem1_get(swigCPtr, this);
  }

  /**
   * Named CtrlSwitch1A here but ctrlSwitchA1 in SendF2CustomCookerDownReq; the digit moves, the
   * value is the same slot, for example step 3 switch B is getCtrlSwitch3B here and ctrlSwitchB3
   * there.
   */
  public short getCtrlSwitch1A() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch1A_get(swigCPtr, this);
  }

  public short getCtrlSwitch1B() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch1B_get(swigCPtr, this);
  }

  /**
   * Step 2: same five values as step 1, read through the accessors suffixed with 2.
   */
  public short getCookHour2() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookHour2_get(swigCPtr, this);
  }

  public short getCookMin2() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookMin2_get(swigCPtr, this);
  }

  public short getBottomTem2() {
    return generatedJNI.F2CustomCookerStatusResp_t_BottomTem2_get(swigCPtr, this);
  }

  public short getCtrlSwitch2A() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch2A_get(swigCPtr, this);
  }

  public short getCtrlSwitch2B() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch2B_get(swigCPtr, this);
  }

  /**
   * Step 3 group of five.
   */
  public short getCookHour3() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookHour3_get(swigCPtr, this);
  }

  public short getCookMin3() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookMin3_get(swigCPtr, this);
  }

  public short getBottomTem3() {
    return generatedJNI.F2CustomCookerStatusResp_t_BottomTem3_get(swigCPtr, this);
  }

  public short getCtrlSwitch3A() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch3A_get(swigCPtr, this);
  }

  public short getCtrlSwitch3B() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch3B_get(swigCPtr, this);
  }

  /**
   * Step 4 group of five.
   */
  public short getCookHour4() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookHour4_get(swigCPtr, this);
  }

  public short getCookMin4() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookMin4_get(swigCPtr, this);
  }

  public short getBottomTem4() {
    return generatedJNI.F2CustomCookerStatusResp_t_BottomTem4_get(swigCPtr, this);
  }

  public short getCtrlSwitch4A() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch4A_get(swigCPtr, this);
  }

  public short getCtrlSwitch4B() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch4B_get(swigCPtr, this);
  }

  /**
   * Step 5 group of five.
   */
  public short getCookHour5() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookHour5_get(swigCPtr, this);
  }

  public short getCookMin5() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookMin5_get(swigCPtr, this);
  }

  public short getBottomTem5() {
    return generatedJNI.F2CustomCookerStatusResp_t_BottomTem5_get(swigCPtr, this);
  }

  public short getCtrlSwitch5A() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch5A_get(swigCPtr, this);
  }

  public short getCtrlSwitch5B() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch5B_get(swigCPtr, this);
  }

  /**
   * Step 6 group of five.
   */
  public short getCookHour6() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookHour6_get(swigCPtr, this);
  }

  public short getCookMin6() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookMin6_get(swigCPtr, this);
  }

  public short getBottomTem6() {
    return generatedJNI.F2CustomCookerStatusResp_t_BottomTem6_get(swigCPtr, this);
  }

  public short getCtrlSwitch6A() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch6A_get(swigCPtr, this);
  }

  public short getCtrlSwitch6B() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch6B_get(swigCPtr, this);
  }

  /**
   * Step 7 group of five.
   */
  public short getCookHour7() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookHour7_get(swigCPtr, this);
  }

  public short getCookMin7() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookMin7_get(swigCPtr, this);
  }

  public short getBottomTem7() {
    return generatedJNI.F2CustomCookerStatusResp_t_BottomTem7_get(swigCPtr, this);
  }

  public short getCtrlSwitch7A() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch7A_get(swigCPtr, this);
  }

  public short getCtrlSwitch7B() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch7B_get(swigCPtr, this);
  }

  /**
   * Step 8 group of five.
   */
  public short getCookHour8() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookHour8_get(swigCPtr, this);
  }

  public short getCookMin8() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookMin8_get(swigCPtr, this);
  }

  public short getBottomTem8() {
    return generatedJNI.F2CustomCookerStatusResp_t_BottomTem8_get(swigCPtr, this);
  }

  public short getCtrlSwitch8A() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch8A_get(swigCPtr, this);
  }

  public short getCtrlSwitch8B() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch8B_get(swigCPtr, this);
  }

  /**
   * Step 9 is the last group; a report holds 9 × 5 = 45 step values, against the 45 step arguments
   * of SendF2CustomCookerDownReq (its other five are the head values).
   */
  public short getCookHour9() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookHour9_get(swigCPtr, this);
  }

  public short getCookMin9() {
    return generatedJNI.F2CustomCookerStatusResp_t_CookMin9_get(swigCPtr, this);
  }

  public short getBottomTem9() {
    return generatedJNI.F2CustomCookerStatusResp_t_BottomTem9_get(swigCPtr, this);
  }

  public short getCtrlSwitch9A() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch9A_get(swigCPtr, this);
  }

  /**
   * Last getter; adding a step means adding five getters here and five arguments to the send call.
   */
  public short getCtrlSwitch9B() {
    return generatedJNI.F2CustomCookerStatusResp_t_CtrlSwitch9B_get(swigCPtr, this);
  }
}
