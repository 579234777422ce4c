package com.landatia.xpgconnect.generated;

/**
 * Java handle for a LAN heartbeat reply, in the style of the F3*_t wrappers: every read goes through
 * generatedJNI against swigCPtr, so no field value is held on the Java side.
 */
public class LanHeartBeatResp_t {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected LanHeartBeatResp_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(LanHeartBeatResp_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        generatedJNI.delete_LanHeartBeatResp_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
