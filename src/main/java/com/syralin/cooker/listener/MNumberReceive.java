/*
 * Callback interface that receives a time (24-hour, or with an extra am/pm argument) or a
 * month/day/year date, plus a varargs check and a cancel notice.
 */
package com.syralin.cooker.listener;

public interface MNumberReceive {

	public void updateTime(int hour, int min);

	public void updateTime12(int ampm, int hour, int min);

	public void updateDate(int month, int day, int year); // 日期

	public boolean checkCanDiss(int type, Object... values);

	public void clickCancle();

}
