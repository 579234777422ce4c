package com.landatia.xpgconnect.generated;

/**
 * Java handle for a LAN login reply, in the style of the F3*_t wrappers: every read goes through
 * generatedJNI against swigCPtr, so no field value is held on the Java side.
 */
public class LanLoginResp_t {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected LanLoginResp_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LanLoginResp_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        generatedJNI.delete_LanLoginResp_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public int getResult() {
    return generatedJNI.LanLoginResp_t_result_get(swigCPtr, this);
  }
}
