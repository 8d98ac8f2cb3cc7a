/*
 * Typed RowBase wrapper for login log rows, exposing the columns that LoginLogService registers
 * for FS_YW_SYSTEM_LOG_LOGIN. It names the user by C_USERNAME and adds a C_DATANAME text column.
 * Integer columns are read through StringUtils.objectToInt, but their setters accept a String. The
 * log date is read back as a String.
 */
package com.dradavo.safe.model.log;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

public class LoginLogEntity extends RowBase<Object> {

	private static final long serialVersionUID = 1L;

	/**
	 * 日志主键
	 */
	public static final String FIELD_I_LOGID = "I_LOGID";

	/**
	 * 访问用户ID
	 */
	public static final String FIELD_C_USERNAME = "C_USERNAME";

	/**
	 * 系统id
	 */
	public static final String FIELD_I_SYSTEMID = "I_SYSTEMID";

	/**
	 * 数据名称
	 */
	public static final String FIELD_C_DATANAME = "C_DATANAME";

	/**
	 * 日志内容
	 */
	public static final String FIELD_C_LOGDES = "C_LOGDES";

	/**
	 * 日志记录时间
	 */
	public static final String FIELD_D_LOGDATE = "D_LOGDATE";

	/**
	 * 日志IP
	 */
	public static final String FIELD_C_IP = "C_IP";

	public String getC_IP() {
		return (String) this.getValue(GlobalDataType.String, FIELD_C_IP);
	}

	public void setC_IP(String value) {
		this.setValue(FIELD_C_IP, value);

	}

	public int getI_LOGID() {
		// objectToInt converts the stored Int32 value, so callers get an int even though
		// setI_LOGID stores text.
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_LOGID));
	}

	public void setI_LOGID(String value) {
		this.setValue(FIELD_I_LOGID, value);

	}

	public String getC_USERNAME() {
		return (String) this.getValue(GlobalDataType.String, FIELD_C_USERNAME);
	}

	public void setC_USERNAME(String value) {
		this.setValue(FIELD_C_USERNAME, value);

	}

	public int getI_SYSTEMID() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_SYSTEMID));
	}

	public void setI_SYSTEMID(String value) {
		this.setValue(FIELD_I_SYSTEMID, value);

	}

	public String getC_DATANAME() {
		// Plain text column; LoginLogService declares C_DATANAME as String and nullable.
		return (String) this.getValue(GlobalDataType.String, FIELD_C_DATANAME);
	}

	public void setC_DATANAME(String value) {
		this.setValue(FIELD_C_DATANAME, value);

	}

	public String getC_LOGDES() {
		return (String) this.getValue(GlobalDataType.String, FIELD_C_LOGDES);
	}

	public void setC_LOGDES(String value) {
		this.setValue(FIELD_C_LOGDES, value);

	}

	public String getD_LOGDATE() {
		// The DateTime-typed value is cast to String, so callers handle the login time as text.
		return (String) this.getValue(GlobalDataType.DateTime, FIELD_D_LOGDATE);
	}

	public void setD_LOGDATE(String value) {
		this.setValue(FIELD_D_LOGDATE, value);

	}
}
