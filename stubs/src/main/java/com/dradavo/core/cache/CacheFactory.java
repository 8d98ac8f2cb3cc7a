/*
 * Each getter returns one static instance for the JVM's lifetime.
 */
package com.dradavo.core.cache;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 三个缓存：元数据(MedataCache)、数据(DataCache)、会话(httpSession)，Spring 中同名的 bean 即是它们。
 */
public class CacheFactory {
	private static final MemoryCache medataCache = new MemoryCache("MedataCache");
	private static final MemoryCache dataCache = new MemoryCache("DataCache");
	private static final MemoryCache sessionCache = new MemoryCache("httpSession");

	public static MemoryCache getMedataCache() {
		return medataCache;
	}

	public static MemoryCache getDataCache() {
		return dataCache;
	}

	public static MemoryCache getSessionCache() {
		return sessionCache;
	}
}
