package com.dradavo.data.general;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 查询条件。
 */
public interface IQueryFilter {
	void setSelectFields(String selectFields);

	String getSelectFields();

	void setWhereString(String whereString);

	String getWhereString();

	void setOrderByString(String orderByString);

	String getOrderByString();

	GlobalParameter[] getWhereParameter();

	boolean getAddCaptionField();

	boolean getIsAddSecurityFilter();
}
