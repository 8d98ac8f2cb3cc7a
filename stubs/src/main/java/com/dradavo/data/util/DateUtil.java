package com.dradavo.data.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 日期时间与 yyyy-MM-dd HH:mm:ss 文本的转换。
 */
public class DateUtil {
	private static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static String convertDateTimeToString(Date date) {
		return new SimpleDateFormat(DATETIME_FORMAT).format(date);
	}

	public static Date convertStringToDateTime(String text) throws ParseException {
		return new SimpleDateFormat(DATETIME_FORMAT).parse(text);
	}

	/** 当前时间之前若干分钟 */
	public static Date getBeforeMinutes(int minutes) throws ParseException {
		return new Date(System.currentTimeMillis() - minutes * 60000L);
	}
}
