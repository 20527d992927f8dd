/*
 * Treats null and whitespace-only strings alike as empty, using trim.
 */
package com.belvivo.jpush;

/**
 * Helpers for the texts that JPush hands over.
 */
public class JPushUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
