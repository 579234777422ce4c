package com.landatia.xpgconnect.generated;

/**
 * SWIG enum for result and connection-event codes of the SDK. swigValue() is the native code.
 */
public enum XPG_RESULT {
  ERROR_NONE(0),
  ERROR_CONNECTION_CLOSED(-1);

  private final int swigValue;

  private XPG_RESULT(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }
}
