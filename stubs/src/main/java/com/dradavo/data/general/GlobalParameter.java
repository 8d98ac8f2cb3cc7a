package com.dradavo.data.general;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * SQL 参数，按出现顺序绑定到 ?。
 */
public class GlobalParameter {
	private final String name;
	private final Object value;

	public GlobalParameter(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
