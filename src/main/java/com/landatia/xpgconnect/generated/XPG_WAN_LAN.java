package com.landatia.xpgconnect.generated;

/**
 * SWIG enum for whether a connection goes over the local network or the cloud. swigValue() is the native code.
 */
public enum XPG_WAN_LAN {
  LAN(0);

  private final int swigValue;

  private XPG_WAN_LAN(int swigValue) {
    this.swigValue = swigValue;
  }

  public final int swigValue() {
    return swigValue;
  }
}
