package com.dradavo.data.metadata;

import com.dradavo.data.general.GlobalDataType;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 元数据字段。
 */
public class MetadataField {
	private String fieldName;
	private GlobalDataType dataType;
	private int fieldID;
	private String fieldAliasName;
	private boolean canShow;
	private boolean allowNull;
	private boolean isKey;
	private boolean isAuto;
	private String codeTablePK;
	private String uniqueGroup;
	private Object defaultValue;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setDataType(GlobalDataType dataType) {
		this.dataType = dataType;
	}

	public void setFieldID(int fieldID) {
		this.fieldID = fieldID;
	}

	public void setFieldAliasName(String fieldAliasName) {
		this.fieldAliasName = fieldAliasName;
	}

	public void setCanShow(boolean canShow) {
		this.canShow = canShow;
	}

	public void setAllowNull(boolean allowNull) {
		this.allowNull = allowNull;
	}

	public void setIsKey(boolean isKey) {
		this.isKey = isKey;
	}

	public void setIsAuto(boolean isAuto) {
		this.isAuto = isAuto;
	}

	/** 代码表名 */
	public String getCodeTablePK() {
		return codeTablePK;
	}

	public void setCodeTablePK(String codeTablePK) {
		this.codeTablePK = codeTablePK;
	}

	public void setUniqueGroup(String uniqueGroup) {
		this.uniqueGroup = uniqueGroup;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}
}
