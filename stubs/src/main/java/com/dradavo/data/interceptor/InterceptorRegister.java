package com.dradavo.data.interceptor;

import com.dradavo.data.general.interceptor.AbstractDbEditInterceptor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 数据库编辑拦截器的注册器，按级别(index)从小到大执行。
 */
public class InterceptorRegister {
	private static final List<AbstractDbEditInterceptor> interceptors = new CopyOnWriteArrayList<AbstractDbEditInterceptor>();

	public static void regDbInterceptor(AbstractDbEditInterceptor interceptor) {
		interceptors.add(interceptor);
	}

	/** 作用于该表的拦截器 */
	public static List<AbstractDbEditInterceptor> getDbInterceptors(String tableName) {
		List<AbstractDbEditInterceptor> result = new ArrayList<AbstractDbEditInterceptor>();
		for (AbstractDbEditInterceptor interceptor : interceptors) {
			if (interceptor.isForTable(tableName)) {
				result.add(interceptor);
			}
		}
		result.sort(Comparator.comparingInt(AbstractDbEditInterceptor::getIndex));
		return result;
	}
}
