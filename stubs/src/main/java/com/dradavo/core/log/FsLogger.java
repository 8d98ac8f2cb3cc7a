package com.dradavo.core.log;

import org.apache.log4j.Logger;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 安全日志，交给 log4j。
 */
public class FsLogger {
	private final Logger logger;

	private FsLogger(Class<?> clazz) {
		logger = Logger.getLogger(clazz);
	}

	public static FsLogger getFsLogger(Class<?> clazz) {
		return new FsLogger(clazz);
	}

	public void safe(String message) {
		logger.info("[安全] " + message);
	}
}
