/*
 * Holds the service, image and upload addresses. Url is built from baseUrl once, at class
 * initialization.
 */
package com.velrotro.cloud.sdk.utils;

/**
 * 公用常量
 *
 */
public class ConstantUtils {
	
	public static  String baseUrl = "http://cloud.example/";
	//服务器地址
	public static String Url=baseUrl+"cloud/";
	//图片地址
	public static String imgUrl = "http://cloud.example/file/g/key/";
	public static final String uploadUrl="http://cloud.example/file/upload";
	
}
