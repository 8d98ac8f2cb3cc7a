package com.dradavo.data.general;

import com.dradavo.data.util.DateUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 一行数据，列名大写保存在 originalObjects 中。
 */
public class RowBase<T> implements IRow, Serializable {
	private static final long serialVersionUID = 1L;
	private HashMap<String, T> originalObjects = new HashMap<String, T>();

	public HashMap<String, T> getOriginalObjects() {
		return originalObjects;
	}

	public void setOriginalObjects(HashMap<String, T> originalObjects) {
		this.originalObjects = originalObjects;
	}

	/** 原始值 */
	public T getByFieldName(String fieldName) {
		return originalObjects.get(fieldName.toUpperCase());
	}

	/** 转换为指定类型的值 */
	public Object getValue(GlobalDataType type, String fieldName) {
		Object value = getByFieldName(fieldName);
		if (value == null) {
			return null;
		}
		try {
			switch (type) {
			case Int32:
				return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
			case Single:
				return value instanceof Number ? ((Number) value).floatValue() : Float.valueOf(value.toString().trim());
			case DateTime:
				return value instanceof Date ? value : DateUtil.convertStringToDateTime(value.toString());
			default:
				return value instanceof Date ? DateUtil.convertDateTimeToString((Date) value) : value.toString();
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("字段[" + fieldName + "]的值[" + value + "]不能转换为" + type, e);
		}
	}

	@SuppressWarnings("unchecked")
	public void setValue(String fieldName, Object value) {
		originalObjects.put(fieldName.toUpperCase(), (T) value);
	}
}
