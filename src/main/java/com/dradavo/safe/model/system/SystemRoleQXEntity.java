/*
 * Typed row wrapper for role permission records in FS_YW_ROLE_QX. All five columns are integers,
 * each written through a String setter and read back via StringUtils.objectToInt.
 */
package com.dradavo.safe.model.system;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

public class SystemRoleQXEntity extends RowBase<Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * Keys passed to getValue and setValue; they must match the column names that
	 * SystemRoleQXService registers.
	 */
	public static final String FIELD_I_ROLEID = "I_ROLEID";
	public static final String FIELD_I_TABLEDNAME = "I_TABLEDNAME";
	public static final String FIELD_I_TABLEID = "I_TABLEID";
	public static final String FIELD_I_VERSION = "I_VERSION";
	public static final String FIELD_I_TYPE = "I_TYPE";

	public SystemRoleQXEntity() {

	}

	public int getI_VERSION() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_VERSION));
	}

	public void setI_VERSION(String value) {
		this.setValue(FIELD_I_VERSION, value);
	}

	/**
	 * I_TABLEDNAME is declared Int32 in the table metadata, so it is read as an int like the other
	 * columns.
	 */
	public int getI_TABLEDNAME() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_TABLEDNAME));
	}

	public void setI_TABLEDNAME(String value) {
		this.setValue(FIELD_I_TABLEDNAME, value);
	}

	public int getI_ROLEID() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_ROLEID));
	}

	public void setI_ROLEID(String value) {
		this.setValue(FIELD_I_ROLEID, value);
	}

	public int getI_TABLEID() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_TABLEID));
	}

	public void setI_TABLEID(String value) {
		this.setValue(FIELD_I_TABLEID, value);
	}

	public int getI_TYPE() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_TYPE));
	}

	public void setI_TYPE(String value) {
		this.setValue(FIELD_I_TYPE, value);
	}
}
