package com.syralin.cooker.commonlib.device;

/**
 * The cooker models. name() is also the class com.syralin.cooker.&lt;name lower case&gt;.&lt;name&gt;
 * that DeviceManager.loadSubClass loads; All has no such class and stands for every model.
 * getName() is the key under which a model's DeviceMode registers, and the key of its stored
 * function order.
 */
public enum DeviceType {
	All("ALL"),
	F2("F2"),
	F8("F8"),
	Fc30("FC30"),
	Fc50("FC50");

	private final String mName;

	DeviceType(String name) {
		mName = name;
	}

	public String getName() {
		return mName;
	}
}
