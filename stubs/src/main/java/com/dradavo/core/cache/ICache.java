package com.dradavo.core.cache;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 缓存接口。
 */
public interface ICache {
	Object get(String key);

	void put(String key, Object value);

	void remove(String key);

	boolean hashKey(String key);

	Object getStatistics();
}
