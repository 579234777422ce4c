/*
 * Single-method callback the services invoke when a connection fails or times out.
 */
package com.velrotro.cloud.sdk.utils;

public interface CloudCallBack {
	
	void timeout();
	
}
