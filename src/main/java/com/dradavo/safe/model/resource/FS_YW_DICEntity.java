/*
 * Wraps one row of the dictionary table FS_YW_DIC on top of RowBase. The string constants hold the
 * column names, and FS_YW_DICService uses the same constants when it builds this table's metadata.
 * Getters read through getValue with a data type, and the integer getters convert the result with
 * StringUtils.objectToInt. Setters take String values and store them under the column name.
 */
package com.dradavo.safe.model.resource;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

public class FS_YW_DICEntity extends RowBase {
	
	/**
	 * These names are the keys that getValue and setValue use, and they match the keys in
	 * FS_YW_DICService's field map.
	 */
	public static final String FIELD_I_DICID = "I_DICID";
	public static final String FIELD_C_TABLENAME = "C_TABLENAME";
	public static final String FIELD_C_TABLECONTENT = "C_TABLECONTENT";
	public static final String FIELD_C_TABLEURL = "C_TABLEURL";
	public static final String FIELD_C_TABLEDBS = "C_TABLEDBS";
	public static final String FIELD_I_SYSTEMID = "I_SYSTEMID";
	public static final String FIELD_C_VIEW = "C_VIEW";
	
	
	public FS_YW_DICEntity() {
	}

	public int getI_DICID() {
		// Reads the value as Int32 and converts it to a primitive int with objectToInt.
		return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_DICID));
	}
	
	/**
	 * Takes a String even though the column is Int32; the conversion to int happens only when the
	 * value is read.
	 */
	public void setI_DICID(String value){
		setValue(FIELD_I_DICID, value);
	}
	
	public String getC_TABLEURL() {
		return (String) getValue(GlobalDataType.String, FIELD_C_TABLEURL);
	}
	
	public void setC_TABLEURL(String value) {
		setValue(FIELD_C_TABLEURL, value);
	}
	
	public String getC_VIEW() {
		return (String) getValue(GlobalDataType.String, FIELD_C_VIEW);
	}
	public void setC_VIEW(String value) {
		setValue(FIELD_C_VIEW, value);
	}
	
	public String getC_TABLENAME() {
		return (String) getValue(GlobalDataType.String, FIELD_C_TABLENAME);
	}
	
	public void setC_TABLENAME(String value) {
		setValue(FIELD_C_TABLENAME, value);
	}
	
	public String getC_TABLECONTENT() {
		return (String) getValue(GlobalDataType.String, FIELD_C_TABLECONTENT);
	}
	
	public void setC_TABLECONTENT(String value) {
		setValue(FIELD_C_TABLECONTENT, value);
	}
	
	public String getC_TABLEDBS() {
		return (String) getValue(GlobalDataType.String, FIELD_C_TABLEDBS);
	}
	
	public void setC_TABLEDBS(String value) {
		setValue(FIELD_C_TABLEDBS, value);
	}
	public int getI_SYSTEMID() {
		// Reads with GlobalDataType.String instead of Int32, and then converts the result to int
		// through objectToInt.
		return StringUtils.objectToInt(getValue(GlobalDataType.String, FIELD_I_SYSTEMID));
	}
	
	public void setI_SYSTEMID(String value){
		setValue(FIELD_I_SYSTEMID, value);
	}
}
