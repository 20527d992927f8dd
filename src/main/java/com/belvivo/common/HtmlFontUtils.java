/*
 * Wraps text in HTML font tags, optionally with a color attribute.
 */
package com.belvivo.common;

/**
 * html标签处理工具类
 */
public class HtmlFontUtils {

	/**
	 * 给字符串加font标签
	 * 
	 * @return 带标签的字符串
	 */
	synchronized public static String wrapInFontTag(String str) {
		return "<font>" + str + "</font>";
	}

	/**
	 * 给字符串加颜色标签
	 * 
	 * @return 带标签的字符串
	 */
	synchronized public static String wrapWithColor(String str, String color) {
		// Only null drops the attribute: "red" gives <font color="red">, while "" still gives
		// color="".
		color = color == null ? "" : ("color=\"" + color);
		color = color.isEmpty() ? "" : (color + "\"");
		String result = "<font" + " " + color + ">";
		result = result + str + "</font>";
		return result;
	}

}
