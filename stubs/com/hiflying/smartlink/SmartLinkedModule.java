/*
 * Stand-in for the SmartLink library's description of a module that joined (not the real
 * library).
 */
package com.hiflying.smartlink;

public class SmartLinkedModule {
  private final String mid;
  private final String moduleIP;
  private final String mac;

  public SmartLinkedModule(String mid, String moduleIP, String mac) {
    this.mid = mid;
    this.moduleIP = moduleIP;
    this.mac = mac;
  }

  public String getMid() {
    return mid;
  }

  public String getModuleIP() {
    return moduleIP;
  }

  public String getMac() {
    return mac;
  }
}
