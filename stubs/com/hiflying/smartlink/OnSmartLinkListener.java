/*
 * Stand-in for the SmartLink library's listener (not the real library).
 */
package com.hiflying.smartlink;

public interface OnSmartLinkListener {
  void onLinked(SmartLinkedModule module);

  void onCompleted();

  void onTimeOut();
}
