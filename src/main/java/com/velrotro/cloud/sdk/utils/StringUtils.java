/*
 * Joins an array with commas: {"a","b"} builds "a,b," then drops the last comma, giving "a,b".
 */
package com.velrotro.cloud.sdk.utils;

public final class StringUtils {
	
	public static String toS(String[] strArray) {
		String str = "";
		for (String s : strArray) {
			str += s + ","; 
		}
		if (!str.isEmpty()) {
			str = str.substring(0, str.length() - 1);
		}
		return str;
	}
	
}
