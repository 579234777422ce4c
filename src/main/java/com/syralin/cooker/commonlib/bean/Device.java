/*
 * A persisted cooker record holding its connection identifiers (mac, did, passcode, productKey,
 * ip), a display name, the owning user, a bound flag and whether it was last selected. It is a
 * plain bean: no method checks or converts its values, and userId has a setter but no getter.
 */
package com.syralin.cooker.commonlib.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

/**
 * 饭煲. Stored through LitePal per user; the DAO matches the mac column in upper case.
 */
public class Device extends DataSupport implements Serializable {

	private String userId;//所属用户
	/**
	 * Stored as given; setMac does not change its case.
	 */
	private String mac;
	private String did;
	private String passcode;
	private String productKey;
	private String name;//设备名称
	private String ip;
	/**
	 * An int rather than a boolean, and the setter accepts any value, not only 1 or 0.
	 */
	private int binded;//1:已绑定，0:未绑定
	private boolean isLastSelected;//是否当前选中的设备

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getPasscode() {
		return passcode;
	}

	public void setPasscode(String passcode) {
		this.passcode = passcode;
	}

	public String getProductKey() {
		return productKey;
	}

	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getBinded() {
		return binded;
	}

	public void setBinded(int binded) {
		this.binded = binded;
	}

	public boolean isLastSelected() {
		return isLastSelected;
	}

	public void setLastSelected(boolean isLastSelected) {
		this.isLastSelected = isLastSelected;
	}
}
