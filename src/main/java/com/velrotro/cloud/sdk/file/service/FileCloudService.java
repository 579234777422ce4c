/*
 * Uploads one file as a multipart POST tagged with the project id and returns the server's raw
 * reply text, or null if the request throws.
 */
package com.velrotro.cloud.sdk.file.service;

import com.velrotro.cloud.sdk.utils.CloudCallBack;
import com.velrotro.cloud.sdk.utils.ConstantUtils;
import com.velrotro.cloud.sdk.utils.httpUtils;

import java.io.File;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public class FileCloudService implements IFileCloudService{
	
	private String projectId;
	
	public FileCloudService(String projectId) {
		this.projectId = projectId;
	}
	
	/**
	 * 图片上传接口，上传单个图片
	 * @param file 要上传的文件
	 * @param callBack 回调,超时或无法连接时调用
	 */
	@Override
	public String upload(File file, CloudCallBack callBack){
		String msg = null;
		
		try {
			msg = httpUtils.POST(ConstantUtils.uploadUrl, projectId, file);
			System.out.println(msg);
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the JSON services, an unresolvable host also triggers the callback; other
			// failures just return null.
			if (e instanceof ConnectTimeoutException ||
					e instanceof ConnectException ||
					e instanceof UnknownHostException){
				callBack.timeout();
			}
		}
		
		return msg;
	}

}
