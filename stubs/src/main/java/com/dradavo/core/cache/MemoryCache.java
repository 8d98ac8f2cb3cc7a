package com.dradavo.core.cache;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 内存缓存，记录命中、未命中、写入和删除次数。
 */
public class MemoryCache implements IMedataCache {
	private final String name;
	private final ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<String, Object>();
	private final AtomicLong hits = new AtomicLong();
	private final AtomicLong misses = new AtomicLong();
	private final AtomicLong puts = new AtomicLong();
	private final AtomicLong removes = new AtomicLong();

	public MemoryCache(String name) {
		this.name = name;
	}

	public Object get(String key) {
		Object value = map.get(key);
		(value == null ? misses : hits).incrementAndGet();
		return value;
	}

	public void put(String key, Object value) {
		puts.incrementAndGet();
		map.put(key, value);
	}

	public void remove(String key) {
		removes.incrementAndGet();
		map.remove(key);
	}

	public boolean hashKey(String key) {
		return map.containsKey(key);
	}

	public Set<String> keys() {
		return map.keySet();
	}

	public int size() {
		return map.size();
	}

	public Object getStatistics() {
		return "[name=" + name + ", size=" + map.size() + ", hits=" + hits + ", misses=" + misses + ", puts=" + puts
				+ ", removes=" + removes + "]";
	}
}
