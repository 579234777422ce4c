package com.landatia.xpgconnect.generated;

/**
 * Java handle for a device endpoint (discovery, set-up and bindings), in the style of the F3*_t wrappers: every read goes through
 * generatedJNI against swigCPtr, so no field value is held on the Java side.
 */
public class XpgEndpoint {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected XpgEndpoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(XpgEndpoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        generatedJNI.delete_XpgEndpoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getSzMac() {
    return generatedJNI.XpgEndpoint_szMac_get(swigCPtr, this);
  }

  public String getSzDid() {
    return generatedJNI.XpgEndpoint_szDid_get(swigCPtr, this);
  }

  public String getSzProductKey() {
    return generatedJNI.XpgEndpoint_szProductKey_get(swigCPtr, this);
  }

  public String getSzPasscode() {
    return generatedJNI.XpgEndpoint_szPasscode_get(swigCPtr, this);
  }

  public void setSzRemark(String value) {
    generatedJNI.XpgEndpoint_szRemark_set(swigCPtr, this, value);
  }

  public String getSzRemark() {
    return generatedJNI.XpgEndpoint_szRemark_get(swigCPtr, this);
  }

  public String getAddr() {
    return generatedJNI.XpgEndpoint_addr_get(swigCPtr, this);
  }

  public int getIsOnline() {
    return generatedJNI.XpgEndpoint_isOnline_get(swigCPtr, this);
  }
}
