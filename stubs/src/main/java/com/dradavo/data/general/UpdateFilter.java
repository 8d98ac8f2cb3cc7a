package com.dradavo.data.general;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 更新条件：set 子句、where、参数，是否附加数据权限。
 */
public class UpdateFilter implements IUpdateFilter {
	private String setFields;
	private String whereString;
	private GlobalParameter[] whereParameter;
	private boolean addSecurityFilter = false;

	public void setSetFields(String setFields) {
		this.setFields = setFields;
	}

	public String getSetFields() {
		return setFields;
	}

	public void setWhereString(String whereString) {
		this.whereString = whereString;
	}

	public String getWhereString() {
		return whereString;
	}

	public void setWhereParameter(GlobalParameter[] whereParameter) {
		this.whereParameter = whereParameter;
	}

	public GlobalParameter[] getWhereParameter() {
		return whereParameter;
	}

	public void setIsAddSecurityFilter(boolean addSecurityFilter) {
		this.addSecurityFilter = addSecurityFilter;
	}

	public boolean getIsAddSecurityFilter() {
		return addSecurityFilter;
	}
}
