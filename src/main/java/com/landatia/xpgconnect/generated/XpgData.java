package com.landatia.xpgconnect.generated;

/**
 * Java handle for an opaque SDK data buffer (see generated.String2XpgData / XpgData2String), in the style of the F3*_t wrappers: every read goes through
 * generatedJNI against swigCPtr, so no field value is held on the Java side.
 */
public class XpgData {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected XpgData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(XpgData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        generatedJNI.delete_XpgData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
