package com.dradavo.data.general.interceptor;

import com.dradavo.core.cache.CacheFactory;

import java.util.Map;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 代码表(主键 -> 标题)缓存，保存在数据缓存(DataCache)中。
 */
public class SimpleDataCache {
	private static final String PREFIX = "SimpleDataCache_";

	@SuppressWarnings("unchecked")
	public static Map<String, String> getCodeTable(String tableName) {
		return (Map<String, String>) CacheFactory.getDataCache().get(PREFIX + tableName.toUpperCase());
	}

	public static void putCodeTable(String tableName, Map<String, String> captions) {
		CacheFactory.getDataCache().put(PREFIX + tableName.toUpperCase(), captions);
	}

	public static void clearCache(String tableName) {
		CacheFactory.getDataCache().remove(PREFIX + tableName.toUpperCase());
	}
}
