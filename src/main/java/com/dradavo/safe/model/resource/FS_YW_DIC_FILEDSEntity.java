/*
 * Wraps one row of FS_YW_DIC_FILEDS on top of RowBase; each row belongs to an FS_YW_DIC entry
 * through I_DICID. The constants hold the column names, and FS_YW_DIC_FILEDSService uses them to
 * build the metadata. Getters read through getValue: the two integer getters convert with
 * StringUtils.objectToInt, and the string getters cast the result. Setters take Strings and store
 * them unchanged under the column name.
 */
package com.dradavo.safe.model.resource;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

public class FS_YW_DIC_FILEDSEntity extends RowBase {
	
	/**
	 * Holds the parent FS_YW_DIC row's I_DICID; this is the column the relation in
	 * FS_YW_DICService joins on.
	 */
	public static final String FIELD_I_DICID = "I_DICID";
	public static final String FIELD_C_NAME = "C_NAME";
	public static final String FIELD_C_FILED = "C_FILED";
	public static final String FIELD_C_TYPE = "C_TYPE";
	public static final String FIELD_C_ID = "C_ID";
	public static final String FIELD_C_PID = "C_PID";
	/**
	 * C_PK, C_ID, C_VISIABLE, C_PID and C_HIDE are String columns, and this class stores and
	 * returns them without converting them.
	 */
	public static final String FIELD_C_VISIABLE = "C_VISIABLE";
	public static final String FIELD_C_PK = "C_PK";
	public static final String FIELD_C_HIDE = "C_HIDE";
	public static final String FIELD_I_FILEDID = "I_FILEDID";
	
	public FS_YW_DIC_FILEDSEntity() {
	}

	/**
	 * Reads the value as Int32 and converts it to int through objectToInt.
	 */
	public int getI_DICID() {
		return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_DICID));
	}
	
	/**
	 * Takes a String for an integer column; the value is converted to int only when read.
	 */
	public void setI_DICID(String value){
		setValue(FIELD_I_DICID, value);
	}
	
	public String getC_TYPE() {
		return (String) getValue(GlobalDataType.String, FIELD_C_TYPE);
	}
	
	public void setC_TYPE(String value) {
		setValue(FIELD_C_TYPE, value);
	}
	
	public String getC_HIDE() {
		return (String) getValue(GlobalDataType.String, FIELD_C_HIDE);
	}
	
	public void setC_HIDE(String value) {
		setValue(FIELD_C_HIDE, value);
	}
	
	public String getC_NAME() {
		return (String) getValue(GlobalDataType.String, FIELD_C_NAME);
	}
	
	public void setC_NAME(String value) {
		setValue(FIELD_C_NAME, value);
	}
	
	/**
	 * Returns the stored value cast to String, with no parsing into a boolean.
	 */
	public String getC_PK() {
		return (String) getValue(GlobalDataType.String, FIELD_C_PK);
	}
	
	public void setC_PK(String value) {
		setValue(FIELD_C_PK, value);
	}
	
	public String getC_FILED() {
		return (String) getValue(GlobalDataType.String, FIELD_C_FILED);
	}
	
	public void setC_FILED(String value) {
		setValue(FIELD_C_FILED, value);
	}
	
	public String getC_PID() {
		return (String) getValue(GlobalDataType.String, FIELD_C_PID);
	}
	
	public void setC_PID(String value) {
		setValue(FIELD_C_PID, value);
	}
	
	public String getC_VISIABLE() {
		return (String) getValue(GlobalDataType.String, FIELD_C_VISIABLE);
	}
	
	public void setC_VISIABLE(String value) {
		setValue(FIELD_C_VISIABLE, value);
	}
	
	public String getC_ID() {
		return (String) getValue(GlobalDataType.String, FIELD_C_ID);
	}
	
	public void setC_ID(String value) {
		setValue(FIELD_C_ID, value);
	}
	
	public int getI_FILEDID() {
		return StringUtils.objectToInt(getValue(GlobalDataType.String, FIELD_I_FILEDID));
	}
	
	/**
	 * Takes a String; getI_FILEDID turns it into an int when read.
	 */
	public void setI_FILEDID(String value) {
		setValue(FIELD_I_FILEDID, value);
	}
}
