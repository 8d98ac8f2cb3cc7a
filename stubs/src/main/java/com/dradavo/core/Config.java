/*
 * Each getter goes through getValue, which reads System.getProperty per call, so later-set
 * properties apply.
 */
package com.dradavo.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 读取 classpath 下的 config.properties，同名的 JVM 系统属性优先。
 */
public class Config {
	private static final Properties properties = new Properties();

	static {
		try (InputStream in = Config.class.getClassLoader().getResourceAsStream("config.properties")) {
			if (in != null) {
				properties.load(new InputStreamReader(in, "UTF-8"));
			}
		} catch (IOException e) {
			throw new IllegalStateException("读取config.properties失败", e);
		}
	}

	public static String getValue(String key) {
		return System.getProperty(key, properties.getProperty(key));
	}

	public static String getSystemCode() {
		return getValue("systemCode");
	}

	public static String getUrl() {
		return getValue("url");
	}

	public static boolean isLocalHost() {
		return Boolean.valueOf(getValue("isLocalHost"));
	}

	public static String getSupername() {
		return getValue("supername");
	}

	public static String getSuperpassword() {
		return getValue("superpassword");
	}

	public static String getGeometryServiceUrl() {
		return getValue("geometryServiceUrl");
	}
}
