/*
 * Wraps a row with four columns on top of RowBase<Object>: I_ID, C_ZDID, I_ZDBID and I_DADID. The
 * integer getters read through getValue and convert with StringUtils.objectToInt. Setters store
 * String values under the column-name constants.
 */
package com.dradavo.safe.model.resource;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

public class FS_YW_SYSTEM_DATA_ZDEntity extends RowBase<Object> {

	/**
	 * Fixed serialization version for this row type.
	 */
	private static final long serialVersionUID = 1L;

	public static final String FIELD_I_ID = "I_ID";
	public static final String FIELD_C_ZDID = "C_ZDID";
	public static final String FIELD_I_ZDBID = "I_ZDBID";
	public static final String FIELD_I_DADID = "I_DADID";

	public int getI_ID() {
		return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_ID));
	}

	/**
	 * Writes the I_ID column, which getI_ID reads back as an int.
	 */
	public void setI_DATAID(String value) {
		setValue(FIELD_I_ID, value);
	}

	public String getC_ZDID() {
		return (String) getValue(GlobalDataType.String, FIELD_C_ZDID);
	}

	public void setC_ZDID(String value) {
		setValue(FIELD_C_ZDID, value);
	}

	public int getI_ZDBID() {
		// Passes null instead of a GlobalDataType to getValue, and then converts the result with
		// objectToInt.
		return StringUtils.objectToInt(getValue(null, FIELD_I_ZDBID));
	}

	public void setI_ZDBID(String value) {
		setValue(FIELD_I_ZDBID, value);
	}

	public int getI_DADID() {
		return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_DADID));
	}

	public void setI_DADID(String value) {
		setValue(FIELD_I_DADID, value);
	}

}
