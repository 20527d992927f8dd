/*
 * Formats the current system time as a string, with gettime(int) choosing the pattern from a
 * numeric code.
 */
package com.belvivo.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil
{
	@SuppressLint("SimpleDateFormat")
	public static String gettime(int i)
	{
		SimpleDateFormat df = null;
		// Code 6 gives date and time, 1 gives the date only, and 2 gives the time only.
		if (i == 6)
		{// 获取年月日 时 分 秒
			df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		} else if (i == 1)
		{// 获取年月日
			df = new SimpleDateFormat("yyyy-MM-dd");
		} else if (i == 2)
		{// 获取时分秒
			df = new SimpleDateFormat("HH:mm:ss");
		}
		return df.format(new Date());// new Date()为获取当前系统时间
	}
	public static String gettime()
	{
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(new Date());// new Date()为获取当前系统时间
	}
}
