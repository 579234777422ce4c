/*
 * Sends blocking HTTP POST requests with a fresh Apache client per call and returns the response
 * body as a string. Exceptions propagate to the caller, which inspects their type. One overload
 * sends a UTF-8 form built from a map, and the other sends a multipart file upload.
 */
package com.velrotro.cloud.sdk.utils;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Scanner;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class httpUtils {
	
	public static String POST(String url, Map<Object,Object> map)throws Exception{
		StringBuffer sb = new StringBuffer();
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost httpPost = new HttpPost(url);
			// Sets a 30000 ms (30 s) connect timeout. Exceeding it raises ConnectTimeoutException,
			// which the services map to callback.timeout().
			httpClient.getParams().setParameter("http.connection.timeout", 30000);
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
			Set<Entry<Object,Object>> set = map.entrySet();
			for (Entry<Object,Object> entry : set) {
				// Null values are skipped and the rest are sent via toString, so a key k with
				// value 5 becomes the form field k=5.
				if (entry.getValue() != null){
					params.add(new BasicNameValuePair(entry.getKey().toString(),entry.getValue().toString()));
				}
			}
			// "params" 为HTTP实体参与的参数集合
			UrlEncodedFormEntity requestParams=new UrlEncodedFormEntity(params, HTTP.UTF_8);
			// 把HTTP实体作为请求参数设置到httpPost
			httpPost.setEntity(requestParams);
			HttpResponse response=httpClient.execute(httpPost);
			HttpEntity result=response.getEntity();
			InputStream is=result.getContent();
			Scanner in=new Scanner(is, "UTF-8");
			// nextLine drops line breaks, so a body of "a\nb" is returned as "ab".
			while(in.hasNext()){
				// 把所有的数据累加
				sb.append(in.nextLine());
			}
			in.close();
			is.close();
			return sb.toString();
		} finally {
			// Runs on both success and failure, releasing the connections of this call's client.
			httpClient.getConnectionManager().shutdown();
		}
	}
	
	public static String POST(String url, String projectId, File file) throws Exception{
		HttpClient httpClient = new DefaultHttpClient();
		try {
			httpClient.getParams().setParameter("http.connection.timeout", 30000);
			HttpPost httpPost = new HttpPost(url);
			MultipartEntity entity = new MultipartEntity();
			entity.addPart("projectId", new StringBody(projectId, Charset.forName("utf-8")));
			// The file goes in a part named file1, alongside a UTF-8 projectId text part.
			entity.addPart("file1", new FileBody(file));
			httpPost.setEntity(entity);
			HttpResponse response = httpClient.execute(httpPost);
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
	
}
