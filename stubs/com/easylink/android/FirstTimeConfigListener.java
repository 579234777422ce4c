/*
 * Stand-in for the EasyLink library's first-time-configuration listener (not the real library).
 */
package com.easylink.android;

public interface FirstTimeConfigListener {
  enum FtcEvent { FTC_SUCCESS, FTC_ERROR, FTC_TIMEOUT }

  void onFirstTimeConfigEvent(FtcEvent ftcEvent, Exception e);
}
