/*
 * Exposes one F2 cooker status report held in native memory as read-only short values, from the
 * check and work model to cook, booking and warm times and the bottom temperature. Each getter
 * hands swigCPtr and this to its own generatedJNI accessor, so every call reads the native struct
 * afresh. The native struct is freed through delete() only when this handle owns it, with
 * finalize() as a fallback.
 */
package com.landatia.xpgconnect.generated;

/**
 * Java handle for an F2 cooker status report, in the style of the F3*_t wrappers: every read goes through
 * generatedJNI against swigCPtr, so no field value is held on the Java side.
 */
public class F2CookerStatusResp_t {
  /**
   * When true, delete() frees the native struct; it is cleared before the free, so a repeated
   * delete() does not reach the free again.
   */
  protected boolean swigCMemOwn;
  /**
   * Address of the native struct; delete() resets it to 0, and getters pass it unchanged to their
   * accessor.
   */
  private long swigCPtr;

  protected F2CookerStatusResp_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null report gives 0, so generated.DumpF2CookerStatusResp can pass a null handle as a zero
   * pointer.
   */
  protected static long getCPtr(F2CookerStatusResp_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * synchronized, so a delete() racing the finalizer's delete() sees the pointer already reset to
   * 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        generatedJNI.delete_F2CookerStatusResp_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public short getCheckModel() {
    return generatedJNI.F2CookerStatusResp_t_CheckModel_get(swigCPtr, this);
  }

  public short getWorkModel() {
    return generatedJNI.F2CookerStatusResp_t_WorkModel_get(swigCPtr, this);
  }

  public short getConRemind() {
    return generatedJNI.F2CookerStatusResp_t_ConRemind_get(swigCPtr, this);
  }

  public short getBooking() {
    return generatedJNI.F2CookerStatusResp_t_Booking_get(swigCPtr, this);
  }

  public short getWorkStep() {
    return generatedJNI.F2CookerStatusResp_t_WorkStep_get(swigCPtr, this);
  }

  public short getCookHour() {
    return generatedJNI.F2CookerStatusResp_t_CookHour_get(swigCPtr, this);
  }

  public short getCookMin() {
    return generatedJNI.F2CookerStatusResp_t_CookMin_get(swigCPtr, this);
  }

  public short getBookHour() {
    return generatedJNI.F2CookerStatusResp_t_BookHour_get(swigCPtr, this);
  }

  public short getBookMin() {
    return generatedJNI.F2CookerStatusResp_t_BookMin_get(swigCPtr, this);
  }

  public short getWarmHour() {
    return generatedJNI.F2CookerStatusResp_t_WarmHour_get(swigCPtr, this);
  }

  public short getWarmMin() {
    return generatedJNI.F2CookerStatusResp_t_WarmMin_get(swigCPtr, this);
  }

  public short getBottomTem() {
    return generatedJNI.F2CookerStatusResp_t_BottomTem_get(swigCPtr, this);
  }
}
