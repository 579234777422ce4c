/*
 * Reads a raw resource into one String through a 4 KB buffer. All bytes are collected before
 * decoding as UTF-8, so a multi-byte character split across two reads stays intact.
 */
package com.syralin.cooker.commonlib.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	/**
	 * Reads a raw resource (res/raw) whole as UTF-8 text. Returns null if reading fails.
	 */
	public static String openAssetFile(Context context, int rawId) {
		InputStream in = context.getResources().openRawResource(rawId);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				// The close in finally runs on success and failure; a close error is only logged.
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
