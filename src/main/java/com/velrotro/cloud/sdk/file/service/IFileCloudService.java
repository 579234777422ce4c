package com.velrotro.cloud.sdk.file.service;

import com.velrotro.cloud.sdk.utils.CloudCallBack;

import java.io.File;

public interface IFileCloudService {
	
	/**
	 * 图片上传接口，上传单个图片
	 * @param file 要上传的文件
	 * @param callBack 回调,超时或无法连接时调用
	 */
	public String upload(File file, CloudCallBack callBack);

}
