package com.dradavo.core.spring;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 在 Spring 上下文中按类型取 bean。
 */
public class SpringBeanFactory implements ApplicationContextAware {
	private static ApplicationContext context;

	public void setApplicationContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	public static <T> T getBean(Class<T> clazz) {
		return context.getBean(clazz);
	}
}
