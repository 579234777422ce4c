package com.landatia.xpgconnect.generated;

/**
 * SWIG enum for the transport of a device connection. swigValue() is the native code.
 */
public enum XPG_CONN_TYPE {
  TCP(0);

  private final int swigValue;

  private XPG_CONN_TYPE(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }
}
