/*
 * Wraps one row of the FS_YW_SYSTEM_LOG table as typed accessors over the generic RowBase value
 * store. Each getter reads a column by its FIELD_ constant with a GlobalDataType hint, and each
 * setter stores the value under that same key. The constants use the column names that
 * FS_YW_SYSTEM_LOGService.getTableFields registers. Integer columns are read as int, yet their
 * setters take a String.
 */
package com.dradavo.safe.model.log;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

/**
 * 日志实体表<br>
 */
public class FS_YW_SYSTEM_LOGEntity extends RowBase<Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * 日志主键
	 */
	public static final String FIELD_I_LOGID = "I_LOGID";

	/**
	 * 访问人员ID
	 */
	public static final String FIELD_I_USERID = "I_USERID";

	/**
	 * 系统id
	 */
	public static final String FIELD_I_SYSTEMID = "I_SYSTEMID";

	/**
	 * 日志类型 1、功能日志 2、服务日志 3、登录日志
	 */
	public static final String FIELD_I_LOGTYPE = "I_LOGTYPE";

	/**
	 * 数据id
	 */
	public static final String FIELD_I_DATAID = "I_DATAID";

	/**
	 * 日志内容
	 */
	public static final String FIELD_C_LOGDES = "C_LOGDES";

	/**
	 * 日志记录时间
	 */
	public static final String FIELD_D_LOGDATE = "D_LOGDATE";

	/**
	 * 日志记录IP
	 */
	public static final String FIELD_C_IP = "C_IP";

	public String getC_IP() {
		return (String) this.getValue(GlobalDataType.String, FIELD_C_IP);
	}

	public void setC_IP(String value) {
		this.setValue(FIELD_C_IP, value);
	}

	public int getI_LOGID() {
		// The Int32 value from getValue goes through StringUtils.objectToInt, so callers get a
		// primitive int.
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_LOGID));
	}

	/**
	 * Takes a String although the getter returns int; the text goes to setValue as is and is
	 * converted only on read.
	 */
	public void setI_LOGID(String value) {
		this.setValue(FIELD_I_LOGID, value);

	}

	public int getI_USERID() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_USERID));
	}

	public void setI_USERID(String value) {
		this.setValue(FIELD_I_USERID, value);
	}

	public int getI_SYSTEMID() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_SYSTEMID));
	}

	public void setI_SYSTEMID(String value) {
		this.setValue(FIELD_I_SYSTEMID, value);

	}

	public int getI_LOGTYPE() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_LOGTYPE));
	}

	public void setI_LOGTYPE(String value) {
		this.setValue(FIELD_I_LOGTYPE, value);

	}

	public int getI_DATAID() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_DATAID));
	}

	public void setI_DATAID(String value) {
		this.setValue(FIELD_I_DATAID, value);

	}

	public String getC_LOGDES() {
		return (String) this.getValue(GlobalDataType.String, FIELD_C_LOGDES);
	}

	public void setC_LOGDES(String value) {
		this.setValue(FIELD_C_LOGDES, value);

	}

	public String getD_LOGDATE() {
		// getValue gets the DateTime hint, but the result is cast to String, so the log date
		// reaches callers as text, and setD_LOGDATE stores text too.
		return (String) this.getValue(GlobalDataType.DateTime, FIELD_D_LOGDATE);
	}

	public void setD_LOGDATE(String value) {
		this.setValue(FIELD_D_LOGDATE, value);

	}
}
