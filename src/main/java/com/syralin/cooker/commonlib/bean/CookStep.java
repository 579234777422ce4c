/*
 * One timed cooking stage persisted through LitePal: hours, minutes, temperature and an order
 * index, plus an optional condition and an optional notification, each guarded by a boolean flag.
 * It is a plain holder; nothing here checks ranges or keeps a flag and its texts consistent.
 */
package com.syralin.cooker.commonlib.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class CookStep extends DataSupport implements Serializable {

	private long id;
	private int minute; //分
	private int hour; //小时
	private int temperature; //温度
	/**
	 * An order key; the CookBookContent query that loads steps applies no ordering, so sequence
	 * order has to come from sorting on this value.
	 */
	private int indexs; //索引
	//其他信息
	private boolean conditionStatus; //是否有条件
	private String conditionWhen; //什么条件
	private String conditionExecute; //什么操作
	private boolean notifyStatus; //是否有通知
	private String notifyContent; //通知内容

	/**
	 * Transient, so it is lost when the step is serialized; it points back to a CookBookContent.
	 */
	private transient CookBookContent content;

	public CookBookContent getContent() {
		return content;
	}

	public void setContent(CookBookContent content) {
		this.content = content;
	}

	public int getMinute() {
		return minute;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getTemperature() {
		return temperature;
	}

	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}

	public int getIndexs() {
		return indexs;
	}

	public void setIndexs(int indexs) {
		this.indexs = indexs;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public boolean isConditionStatus() {
		return conditionStatus;
	}

	public void setConditionStatus(boolean conditionStatus) {
		this.conditionStatus = conditionStatus;
	}

	public String getConditionWhen() {
		return conditionWhen;
	}

	public void setConditionWhen(String conditionWhen) {
		this.conditionWhen = conditionWhen;
	}

	public String getConditionExecute() {
		return conditionExecute;
	}

	public void setConditionExecute(String conditionExecute) {
		this.conditionExecute = conditionExecute;
	}

	public boolean isNotifyStatus() {
		return notifyStatus;
	}

	public void setNotifyStatus(boolean notifyStatus) {
		this.notifyStatus = notifyStatus;
	}

	public String getNotifyContent() {
		return notifyContent;
	}

	public void setNotifyContent(String notifyContent) {
		this.notifyContent = notifyContent;
	}

	@Override
	public String toString() {
		// content is left out, so printing a CookBookContent, which prints its cookSteps, does not
		// loop back into the parent.
		return "CookStep [id=" + id + ", minute=" + minute + ", hour=" + hour
				+ ", temperature=" + temperature + ", indexs=" + indexs
				+ ", conditionStatus=" + conditionStatus + ", conditionWhen="
				+ conditionWhen + ", conditionExecute=" + conditionExecute
				+ ", notifyStatus=" + notifyStatus + ", notifyContent="
				+ notifyContent + "]";
	}


}
