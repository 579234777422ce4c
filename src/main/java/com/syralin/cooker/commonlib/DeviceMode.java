/*
 * Describes one kind of kitchen device: its name, the product keys it covers, its cooking modes
 * and category labels built with a Context for string resources, and a default sort; being
 * Serializable lets implementations be passed through serialization.
 */
package com.syralin.cooker.commonlib;

import android.content.Context;

import com.syralin.cooker.commonlib.bean.Lable;
import com.syralin.cooker.commonlib.bean.ModeSpec;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 这个是厨房设备的功能特征接口
 * 
 */
public interface DeviceMode extends Serializable {
	public String getName();

	public String[] getProductKey();

	/**
	 * 得到基本模式参数，具体模式参数由具体实现的子类来实现
	 * 
	 * @param cxt
	 *            获取字符串资源的上下文
	 */
	public Map<String, ModeSpec> getBasicCookingModeParam(Context cxt);

	/**
	 * 得到基本模式(全称)对象，具体模式由具体实现的子类来实现
	 * 
	 * @param cxt
	 *            获取字符串资源的上下文
	 */
	public Map<String, Lable> getBasicCookingMode(Context cxt);

	public List<Lable> getSelectCategoryLables(Context cxt);

	public List<Lable> getSearchCategoryLables(Context cxt);

	public String getDefaultSort();
}
