package com.dradavo.data.general;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 一行数据。
 */
public interface IRow {
	Object getValue(GlobalDataType type, String fieldName);

	void setValue(String fieldName, Object value);
}
