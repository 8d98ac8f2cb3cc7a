package com.dradavo.core.util;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 */
public class StringUtils {
	public static boolean isEmpty(Object obj) {
		return obj == null || obj.toString().trim().isEmpty();
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/** 去掉空格、制表符和换行 */
	public static String replaceBlank(String str) {
		return str == null ? "" : str.replaceAll("\\s+", "");
	}

	public static int objectToInt(Object obj) {
		if (isEmpty(obj)) {
			return 0;
		}
		return obj instanceof Number ? ((Number) obj).intValue() : Integer.parseInt(obj.toString().trim());
	}
}
