/*
 * Sends cooking-session and device-listing requests for one project to the Cookbook/cookbook
 * endpoint and parses each JSON reply with Gson into a ResponseInfo. Requests for a single device
 * take their method, projectId and deviceCode from getMap, while getAllDevice builds its own map
 * with projectId only. Each method returns null when the POST or the parse throws, and calls the
 * callback's timeout first only for a connect timeout or a refused connection.
 */
package com.velrotro.cloud.sdk.device.service;

import com.google.gson.Gson;
import com.velrotro.cloud.sdk.cookbook.enums.RequestMethod;
import com.velrotro.cloud.sdk.cookbook.enums.RequestParam;
import com.velrotro.cloud.sdk.device.vo.ResponseInfo;
import com.velrotro.cloud.sdk.utils.CloudCallBack;
import com.velrotro.cloud.sdk.utils.ConstantUtils;
import com.velrotro.cloud.sdk.utils.httpUtils;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.conn.ConnectTimeoutException;

public class DeviceCloudService implements IDeviceCloudService{

	/**
	 * Resolved once from ConstantUtils.Url when this class is initialized, so later changes to Url
	 * do not affect it.
	 */
	public static final String ServiceUrl = ConstantUtils.Url+"Cookbook/cookbook";
	private String projectId;
	private String deviceCode;
	
	public DeviceCloudService(String projectId, String deviceCode) {
		this.projectId = projectId;
		this.deviceCode = deviceCode;
	}
	
	/**
	 * 调用开始做菜接口,实时上传烹饪信息
	 * @param menuId 菜单的唯一标识符
	 * @param callback 回调,超时时调用
	 */
	@Override
	public ResponseInfo startCook(Integer menuId, CloudCallBack callback){
		ResponseInfo response = null;
		
		Map<Object, Object> map = getMap(RequestMethod.SaveDeviceInfo);
		// Only startCook adds menuId; a null menuId is dropped from the form by httpUtils.
		map.put(RequestParam.menuId, menuId);
		
		try {
			String json = httpUtils.POST(ServiceUrl, map);
			response = new Gson().fromJson(json, ResponseInfo.class);
		}   catch (Exception e) {
			if (e instanceof ConnectTimeoutException ||
					e instanceof ConnectException){
				callback.timeout();
			}
		}
		
		return response;
	}
	
	/**
	 * 调用结束做菜接口
	 * @param callback 回调,超时时调用
	 */
	@Override
	public ResponseInfo endCook(CloudCallBack callback){
		ResponseInfo response = null;
		
		// Posts SaveDeviceInfo like startCook, but with no menuId field.
		Map<Object, Object> map = getMap(RequestMethod.SaveDeviceInfo);
		
		try {
			String json = httpUtils.POST(ServiceUrl, map);
			response = new Gson().fromJson(json, ResponseInfo.class);
		}   catch (Exception e) {
			if (e instanceof ConnectTimeoutException ||
					e instanceof ConnectException){
				callback.timeout();
			}
		}
		
		return response;
	}

	/**
	 * 获取当前的烹饪状态
	 * @param callback 回调,超时时调用
	 */
	@Override
	public ResponseInfo getCurrentCookbook(CloudCallBack callback) {
		ResponseInfo response = null;
		
		Map<Object, Object> map = getMap(RequestMethod.LoadDeviceInfo);
		
		try {
			String json = httpUtils.POST(ServiceUrl, map);
			response = new Gson().fromJson(json, ResponseInfo.class);
		}   catch (Exception e) {
			// Prints the trace here and in getAllDevice, unlike the two save calls, before
			// checking the exception type.
			e.printStackTrace();
			if (e instanceof ConnectTimeoutException ||
					e instanceof ConnectException){
				callback.timeout();
			}
		}
		
		return response;
	}
	
	@Override
	public ResponseInfo getAllDevice(CloudCallBack callback) {
		ResponseInfo response = null;
		
		// Omits deviceCode so the request covers the whole project rather than one device.
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put(RequestParam.method, RequestMethod.LoadDevice);
		map.put(RequestParam.projectId, projectId);
		
		try {
			String json = httpUtils.POST(ServiceUrl, map);
			response = new Gson().fromJson(json, ResponseInfo.class);
		}   catch (Exception e) {
			e.printStackTrace();
			if (e instanceof ConnectTimeoutException ||
					e instanceof ConnectException){
				callback.timeout();
			}
		}
		
		return response;
	}
	
	
	/**
	 * Returns a fresh map on each call, so callers can add fields such as menuId without affecting
	 * other requests.
	 */
	private Map<Object, Object> getMap(RequestMethod method){
		Map<Object, Object> map = new HashMap<Object, Object>();
		map.put(RequestParam.method, method);
		map.put(RequestParam.projectId, projectId);
		map.put(RequestParam.deviceCode, deviceCode);
		return map;
	}
	
}
