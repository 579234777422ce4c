/*
 * Performs blocking HTTP GETs with 10-second connect and read timeouts. It returns the body as a
 * UTF-8 string, or null on any I/O error or non-200 status. checkUpdate builds its query from a
 * version code, and ThridLogin's getJson also calls get.
 */
package com.syralin.cooker.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 阻塞的 HTTP GET 请求, 须在工作线程调用
 */
public class HttpUtils {
    private static final String UPDATE_URL = "http://update.example/app/checkUpdate";
    private static final int TIMEOUT = 10000;

    /**
     * 检查更新. 返回服务器的 JSON ("responseCode": "200" 有新版本, result.path 为下载地址;
     * "402" 已是最新), 请求失败返回 null
     */
    public static String checkUpdate(int versionCode) {
        // A versionCode of 12 appends ?versionCode=12 to the update address.
        return get(UPDATE_URL + "?versionCode=" + versionCode);
    }

    /**
     * GET 请求, 返回响应体 (UTF-8); 网络错误或非 200 状态返回 null
     */
    public static String get(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Redirects and error statuses return null without reading the body; the connection is
            // still closed in finally.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            // The whole body is buffered before decoding, so multi-byte characters split across
            // reads stay intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
