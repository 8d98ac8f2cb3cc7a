/*
 * Wraps one row of the user-role link table as a RowBase, with a constant for each of three column
 * names and typed accessors over them. Setters store the given String under the column constant.
 * Getters read the value back through getValue with GlobalDataType.Int32 and convert it with
 * StringUtils.objectToInt, so all three columns read as int.
 */
package com.dradavo.safe.model.system;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

/**
 * 用户角色关系表
 *
 */

public class SystemUserRoleEntity extends RowBase<Object> {
	private static final long serialVersionUID = 1L;
	/***********************字段*******************************/
	/**用户ID*/
	public static final String FIELD_I_USERID="I_USERID";

	/**角色ID*/
	public static final String FIELD_I_ROLEID="I_ROLEID";

	/**角色类别  0 本身角色  1 代理角色*/
	public static final String FIELD_I_ROLETYPE="I_ROLETYPE";

	/*********************字段描述******************************/
	/** 用户ID */
	public int getI_USERID() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32,FIELD_I_USERID));
	}

	/**
	 * The setter takes a String although the getter returns int; the value is stored exactly as
	 * passed.
	 */
	public void setI_USERID(String I_USERID) {
		this.setValue(FIELD_I_USERID, I_USERID);
	}
	/** 角色ID */
	public int getI_ROLEID() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32,FIELD_I_ROLEID));
	}
	public void setI_ROLEID(String I_ROLEID) {
		this.setValue(FIELD_I_ROLEID,I_ROLEID);
	}
	/** 角色类别  0 本身角色  1 代理角色 */
	public int getI_ROLETYPE() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32,FIELD_I_ROLETYPE));
	}
	public void setI_ROLETYPE(String I_ROLETYPE) {

		this.setValue(FIELD_I_ROLETYPE, I_ROLETYPE);
	}

}
