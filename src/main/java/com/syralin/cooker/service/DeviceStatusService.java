/*
 * Runs two device-cloud SDK calls off the calling thread through SimpleAsyncTask, both addressed
 * by a device MAC: one calls startCook with a menu ID, the other fetches the device's current
 * cookbook. Each call builds a new DeviceCloudService, forwards SDK timeouts to the callback, and
 * copies the SDK's ResponseInfo into the app's own ResponseInfo by a Gson JSON round-trip. A null
 * reply or an exception gives a null result. The singleton keeps only the Gson, so the context is
 * passed in per call.
 */
package com.syralin.cooker.service;

import android.content.Context;
import android.util.Log;

import com.syralin.cooker.commonlib.bean.ResponseInfo;
import com.google.gson.Gson;
import com.velrotro.cloud.sdk.device.service.DeviceCloudService;
import com.velrotro.cloud.sdk.utils.CloudCallBack;

/**
 * get the device status;
 * 
 */
public class DeviceStatusService {

	private static DeviceStatusService mService;
	private Gson mGson;
	private DeviceStatusService(){
		mGson = new Gson();
	}

	/**
	 * Lazily creates the single instance; it keeps no context, so the same instance serves any
	 * caller.
	 */
	public static DeviceStatusService getInstance(){
		if(mService == null){
			mService = new DeviceStatusService();
		}
		return mService;
	}

	//开始烹饪
	public void commitDeviceStatus(Context context, final String mac ,final int menuId , AbsRequestCallback<ResponseInfo> callback){

		new SimpleAsyncTask<ResponseInfo>(callback, context) {

			@Override
			protected ResponseInfo doInBackground(String... arg0) {
				ResponseInfo responseInfo = null;
				try{
					DeviceCloudService deviceCloudService = new DeviceCloudService("5"
							,mac );
					// Fully qualified because the app's ResponseInfo, imported above, has the same
					// simple name.
					com.velrotro.cloud.sdk.device.vo.ResponseInfo info = deviceCloudService.startCook(menuId, new CloudCallBack() {

						@Override
						public void timeout() {

							if (callback != null) {
								callback.onTimeOut();
							}
						}
					});
					
					if(info != null){
						// The JSON round-trip copies the fields whose names match between the two
						// ResponseInfo types.
						responseInfo = mGson.fromJson(mGson.toJson(info), ResponseInfo.class);
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
				return responseInfo;
			}

		}.execute();
	}
	

	
	//获取当前设备的信息
	public void getDeviceStatus(Context context, final String mac ,AbsRequestCallback<ResponseInfo> callback){
		
		new SimpleAsyncTask<ResponseInfo>(callback, context) {

			@Override
			protected ResponseInfo doInBackground(String... arg0) {
				Log.i("yun","获取云菜谱上的对应菜谱---");
				ResponseInfo responseInfo = null;
				try{
					
					DeviceCloudService deviceCloudService = new DeviceCloudService("5", mac);
					com.velrotro.cloud.sdk.device.vo.ResponseInfo info = deviceCloudService.getCurrentCookbook(new CloudCallBack() {
						
						@Override
						public void timeout() {
							if (callback != null) {
								callback.onTimeOut();
							}
						}
					});
					
					if(info != null){
						responseInfo = mGson.fromJson(mGson.toJson(info), ResponseInfo.class);
						// Logs the response code and message; this runs only when the device
						// returned a reply.
						Log.i("yun","获取云菜谱   response-------------" + responseInfo.getResponseCode()
								+"......."+responseInfo.getResponseMessage());
					}
				}catch (Exception e) {
					
					e.printStackTrace();
				}
				return responseInfo;
			}

		}.execute();
	}
	
	
}
