/*
 * Typed row wrapper for per-role SQL records: I_ID and I_ROLEID are integers set from Strings and
 * read back as ints, while C_TABLENAME and C_SQL are plain strings.
 */
package com.dradavo.safe.model.system;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

public class SystemRoleSQLEntity extends RowBase<Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * Column keys; they match the names that SystemRoleSQLService registers for FS_YW_ROLE_SQL.
	 */
	public static final String FIELD_I_ROLEID = "I_ROLEID";
	public static final String FIELD_I_ID = "I_ID";
	public static final String FIELD_C_TABLENAME = "C_TABLENAME";
	public static final String FIELD_C_SQL = "C_SQL";

	public SystemRoleSQLEntity() {

	}

	/**
	 * Returns the stored text as is; nothing in this class checks or parses it.
	 */
	public String getC_SQL() {
		return (String) this.getValue(GlobalDataType.String, FIELD_C_SQL);
	}

	public void setC_SQL(String value) {
		this.setValue(FIELD_C_SQL, value);
	}

	public String getC_TABLENAME() {
		return (String) this.getValue(GlobalDataType.String, FIELD_C_TABLENAME);
	}

	public void setC_TABLENAME(String value) {
		this.setValue(FIELD_C_TABLENAME, value);
	}

	public int getI_ID() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_ID));
	}

	public void setI_ID(String value) {
		this.setValue(FIELD_I_ID, value);
	}

	public int getI_ROLEID() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_ROLEID));
	}

	public void setI_ROLEID(String value) {
		this.setValue(FIELD_I_ROLEID, value);
	}
}
