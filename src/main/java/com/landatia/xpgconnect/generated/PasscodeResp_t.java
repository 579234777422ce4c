package com.landatia.xpgconnect.generated;

/**
 * Java handle for a passcode reply, in the style of the F3*_t wrappers: every read goes through
 * generatedJNI against swigCPtr, so no field value is held on the Java side.
 */
public class PasscodeResp_t {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected PasscodeResp_t(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(PasscodeResp_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        generatedJNI.delete_PasscodeResp_t(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public XpgData getPasscode() {
    long cPtr = generatedJNI.PasscodeResp_t_passcode_get(swigCPtr, this);
    return (cPtr == 0) ? null : new XpgData(cPtr, false);
  }
}
