/*
 * Notified by CmdManager when a request's 30-second timer expires unstopped.
 */
package com.syralin.cooker.commonlib;

public interface CmdCallback {
	public void onCmdTimeOut();
}
