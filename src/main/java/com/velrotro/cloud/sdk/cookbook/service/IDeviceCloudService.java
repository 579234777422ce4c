package com.velrotro.cloud.sdk.cookbook.service;

import com.velrotro.cloud.sdk.cookbook.vo.ResponseInfo;
import com.velrotro.cloud.sdk.utils.CloudCallBack;

public interface IDeviceCloudService {
	
	/**
	 * 调用开始做菜接口,实时上传烹饪信息
	 * @param menuId 菜单的唯一标识符
	 * @param callback 回调,超时时调用
	 */
	ResponseInfo startCook(Integer menuId, CloudCallBack callback);
	
	/**
	 * 调用结束做菜接口
	 * @param callback 回调,超时时调用
	 */
	ResponseInfo endCook(CloudCallBack callback);
	
	/**
	 * 获取当前的烹饪状态
	 * @param callback 回调,超时时调用
	 */
	ResponseInfo getCurrentCookbook(CloudCallBack callback);
	
}
