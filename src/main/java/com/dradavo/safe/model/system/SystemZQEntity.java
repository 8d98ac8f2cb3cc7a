/*
 * Wraps one row of the administrative-region table as a RowBase, with a constant and an accessor
 * pair for each of six columns. Setters store the given String under the column constant. Getters
 * pass the column and a GlobalDataType to getValue. Int32 columns are then converted with
 * StringUtils.objectToInt, and String columns are cast to String.
 */
package com.dradavo.safe.model.system;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

/**
 * 行政区
 *
 */

public class SystemZQEntity extends RowBase<Object> {
	private static final long serialVersionUID = 1L;
	/***********************字段*******************************/
	/**行政区ID*/
	public static final String FIELD_I_XZQID="I_XZQID";
	/**行政区名称*/
	public static final String FIELD_C_XZQMC="C_XZQMC";
	/**行政区坐标*/
	public static final String FIELD_C_ZQZB="C_ZQZB";
	/**行政区编号*/
	public static final String FIELD_C_XZQBM="C_XZQBM";
	/**父节点ID*/
	public static final String FIELD_I_PID="I_PID";
	/**系统ID*/
	public static final String FIELD_I_SYSTEMID="I_SYSTEMID";
	/***********************字段描述*******************************/
	/** 行政区ID */
	public int getI_XZQID() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32,FIELD_I_XZQID));
	}
	/**
	 * Every setter here takes a String, including those for columns whose getter returns int.
	 */
	public void setI_XZQID(String I_XZQID) {
		 this.setValue(FIELD_I_XZQID, I_XZQID);
	}
	/** 行政区名称 */
	public String getC_XZQMC() {
		return (String) this.getValue(GlobalDataType.String,FIELD_C_XZQMC);
	}
	public void setC_XZQMC(String C_XZQMC) {
		 this.setValue(FIELD_C_XZQMC,C_XZQMC);
	}
	/** 行政区坐标 */
	public String getC_ZQZB() {
		return (String) this.getValue(GlobalDataType.String,FIELD_C_ZQZB);
	}
	public void setC_ZQZB(String C_ZQZB) {
		 this.setValue(FIELD_C_ZQZB,C_ZQZB);
	}
	/** 行政区编号 */
	public String getC_XZQBM() {
		return (String) this.getValue(GlobalDataType.String,FIELD_C_XZQBM);
	}
	public void setC_XZQBM(String C_XZQBM) {
		 this.setValue(FIELD_C_XZQBM,C_XZQBM);
	}
	/** 父节点ID */
	public String getI_PID() {
		// I_PID is read as a String with a cast, unlike the other I_ columns. The stored value
		// must therefore be a String or null, or the cast throws ClassCastException.
		return (String) this.getValue(GlobalDataType.String,FIELD_I_PID);
	}
	public void setI_PID(String I_PID) {
		 this.setValue(FIELD_I_PID,I_PID);
	}
	/** 系统ID */
	public int getI_SYSTEMID() {
		// I_SYSTEMID goes through the same Int32 read and objectToInt conversion as I_XZQID.
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32,FIELD_I_SYSTEMID));
	}
	public void setI_SYSTEMID(String I_SYSTEMID) {
		 this.setValue(FIELD_I_SYSTEMID,I_SYSTEMID);
	}

}
