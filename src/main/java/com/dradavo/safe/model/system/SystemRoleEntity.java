/*
 * Typed row wrapper for role records, exposing each column named by the FIELD_ constants through
 * getter and setter pairs over RowBase's value storage. String columns are read with a cast, and
 * integer columns are converted with StringUtils.objectToInt.
 */
package com.dradavo.safe.model.system;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

public class SystemRoleEntity extends RowBase<Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * Column names used as keys for getValue and setValue; they must match the table's column
	 * names exactly.
	 */
	public static final String FIELD_I_ROLEID = "I_ROLEID";
	public static final String FIELD_C_ROLENAME = "C_ROLENAME";
	public static final String FIELD_I_SYSTEMID = "I_SYSTEMID";
	public static final String FIELD_I_VERSION = "I_VERSION";
	public static final String FIELD_C_ROLEDESC = "C_ROLEDESC";
	public static final String FIELD_C_ROLECODE = "C_ROLECODE";
	public static final String FIELD_C_FA = "C_FA";

	public SystemRoleEntity() {

	}

	/**
	 * The cast throws ClassCastException if getValue returns anything other than a String or null.
	 */
	public String getC_FA() {
		return (String) this.getValue(GlobalDataType.String, FIELD_C_FA);
	}

	public void setC_FA(String value) {
		this.setValue(FIELD_C_FA, value);
	}

	/**
	 * Integer columns are read as GlobalDataType.Int32 and converted to int, but their setters
	 * take a String. Callers therefore store text such as "3" and rely on the conversion to
	 * produce the int.
	 */
	public int getI_VERSION() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_VERSION));
	}

	public void setI_VERSION(String value) {
		this.setValue(FIELD_I_VERSION, value);
	}

	public int getI_SYSTEMID() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_SYSTEMID));
	}

	public void setI_SYSTEMID(String value) {
		this.setValue(FIELD_I_SYSTEMID, value);
	}

	public int getI_ROLEID() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_ROLEID));
	}

	public void setI_ROLEID(String value) {
		this.setValue(FIELD_I_ROLEID, value);
	}

	public String getC_ROLENAME() {
		return (String) this.getValue(GlobalDataType.String, FIELD_C_ROLENAME);
	}

	public void setC_ROLENAME(String value) {
		this.setValue(FIELD_C_ROLENAME, value);
	}

	public String getC_ROLEDESC() {
		return (String) this.getValue(GlobalDataType.String, FIELD_C_ROLEDESC);
	}

	public void setC_ROLEDESC(String value) {
		this.setValue(FIELD_C_ROLEDESC, value);
	}

	public String getC_ROLECODE() {
		return (String) this.getValue(GlobalDataType.String, FIELD_C_ROLECODE);
	}

	public void setC_ROLECODE(String value) {
		this.setValue(FIELD_C_ROLECODE, value);
	}
}
