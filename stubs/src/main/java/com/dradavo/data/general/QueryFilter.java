package com.dradavo.data.general;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 查询条件：查询字段、where、order by、参数，是否附加代码表标题字段、是否附加数据权限。
 */
public class QueryFilter implements IQueryFilter {
	private String selectFields;
	private String whereString;
	private String orderByString;
	private GlobalParameter[] whereParameter;
	private boolean addCaptionField = true;
	private boolean addSecurityFilter = false;

	public void setSelectFields(String selectFields) {
		this.selectFields = selectFields;
	}

	public String getSelectFields() {
		return selectFields;
	}

	public void setWhereString(String whereString) {
		this.whereString = whereString;
	}

	public String getWhereString() {
		return whereString;
	}

	public void setOrderByString(String orderByString) {
		this.orderByString = orderByString;
	}

	public String getOrderByString() {
		return orderByString;
	}

	public void setWhereParameter(GlobalParameter[] whereParameter) {
		this.whereParameter = whereParameter;
	}

	public GlobalParameter[] getWhereParameter() {
		return whereParameter;
	}

	public void setAddCaptionField(boolean addCaptionField) {
		this.addCaptionField = addCaptionField;
	}

	public void setIsAddCaptionField(boolean addCaptionField) {
		this.addCaptionField = addCaptionField;
	}

	public boolean getAddCaptionField() {
		return addCaptionField;
	}

	public void setIsAddSecurityFilter(boolean addSecurityFilter) {
		this.addSecurityFilter = addSecurityFilter;
	}

	public boolean getIsAddSecurityFilter() {
		return addSecurityFilter;
	}
}
