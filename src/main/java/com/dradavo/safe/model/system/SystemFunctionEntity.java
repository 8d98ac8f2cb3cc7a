/*
 * Typed accessor over a row of the function table whose columns SystemFunctionService declares.
 * Every getter and setter looks its value up by a name constant, so those strings must match the
 * metadata names exactly. Integer columns are read as Int32 and turned into int by
 * StringUtils.objectToInt, while text columns are read as String and cast.
 */
package com.dradavo.safe.model.system;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

/**
 * 系统功能表
 */
public class SystemFunctionEntity extends RowBase<Object> {

	/**
	 * Column-name constants used as keys into the row. They must equal the upper-case names
	 * registered in SystemFunctionService.getTableFields.
	 */
	public static final String FIELD_I_FUNCTIONID = "I_FUNCTIONID";
	public static final String FIELD_C_FUNCTIONBH = "C_FUNCTIONBH";
	public static final String FIELD_C_FUNCTIONNAME = "C_FUNCTIONNAME";
	public static final String FIELD_C_FUNCTIONDES = "C_FUNCTIONDES";
	public static final String FIELD_C_FUNCTIONMARK = "C_FUNCTIONMARK";
	// 所属系统ID
	public static final String FIELD_I_SYSTEMID = "I_SYSTEMID";
	// 父节点ID
	public static final String FIELD_I_PID = "I_PID";
	// 功能地址
	public static final String FIELD_C_FUNCTIONURL = "C_FUNCTIONURL";
	// 功能类型
	public static final String FIELD_C_FUNCTIONTYPE = "C_FUNCTIONTYPE";


	public int getI_FUNCTIONID() {
		return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_FUNCTIONID));
	}

	public void setI_FUNCTIONID(String i_functionid) {
		this.setValue(FIELD_I_FUNCTIONID, i_functionid);
	}

	/**
	 * The cast relies on getValue returning a String when asked for GlobalDataType.String. Any
	 * other non-null object would raise ClassCastException here.
	 */
	public String getC_FUNCTIONBH() {
		return (String) getValue(GlobalDataType.String, FIELD_C_FUNCTIONBH);
	}

	public void setC_FUNCTIONBH(String c_functionbh) {
		this.setValue(FIELD_C_FUNCTIONBH, c_functionbh);
	}

	public String getC_FUNCTIONNAME() {
		return (String) getValue(GlobalDataType.String, FIELD_C_FUNCTIONNAME);
	}

	public void setC_FUNCTIONNAME(String c_functionname) {
		this.setValue(FIELD_C_FUNCTIONNAME, c_functionname);
	}

	public String getC_FUNCTIONDES() {
		return (String) getValue(GlobalDataType.String, FIELD_C_FUNCTIONDES);
	}

	public void setC_FUNCTIONDES(String c_functiondes) {
		this.setValue(FIELD_C_FUNCTIONDES, c_functiondes);
	}

	public String getC_FUNCTIONMARK() {
		return (String) getValue(GlobalDataType.String, FIELD_C_FUNCTIONMARK);
	}

	public void setC_FUNCTIONMARK(String c_functionmark) {
		this.setValue(FIELD_C_FUNCTIONMARK, c_functionmark);
	}

	public int getI_SYSTEMID() {
		return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_SYSTEMID));

	}

	public void setI_SYSTEMID(String i_systemid) {
		this.setValue(FIELD_I_SYSTEMID, i_systemid);
	}

	/**
	 * The metadata allows the parent id to be null. What this int getter yields for a missing
	 * value depends on StringUtils.objectToInt.
	 */
	public int getI_PID() {
		return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_PID));
	}

	public void setI_PID(String i_PID) {
		this.setValue(FIELD_I_PID, i_PID);
	}

	/**
	 * The URL and type columns are both nullable text in the metadata and are read with the same
	 * String cast as the other text columns.
	 */
	public String getC_FUNCTIONURL() {
		return (String) getValue(GlobalDataType.String, FIELD_C_FUNCTIONURL);
	}

	public void setC_FUNCTIONURL(String c_FUNCTIONURL) {
		this.setValue(FIELD_C_FUNCTIONURL, c_FUNCTIONURL);
	}

	public String getC_FUNCTIONTYPE() {
		return (String) getValue(GlobalDataType.String, FIELD_C_FUNCTIONTYPE);
	}

	public void setC_FUNCTIONTYPE(String c_FUNCTIONTYPE) {
		this.setValue(FIELD_C_FUNCTIONTYPE, c_FUNCTIONTYPE);
	}
	
	private static final long serialVersionUID = 1L;

}
