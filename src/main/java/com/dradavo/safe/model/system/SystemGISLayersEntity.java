/*
 * Typed accessor over a row of the GIS layer table described by SystemGISLayersService. It reads
 * and writes each column by its name constant. Integer columns go through StringUtils.objectToInt
 * on read, and text columns are cast to String.
 */
package com.dradavo.safe.model.system;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

/**
 * 系统GIS业务图层表
 */
public class SystemGISLayersEntity extends RowBase<Object> {

	public static final String FIELD_I_LAYERID="I_LAYERID";
	public static final String FIELD_C_LAYERNBS="C_LAYERNBS";
	public static final String FIELD_C_LAYERNAME="C_LAYERNAME";
	//父节点ID -1代表顶级节点
	public static final String FIELD_I_PID="I_PID";
	//所属系统ID
	public static final String FIELD_I_SYSTEMID="I_SYSTEMID";

	
	/**
	 * The key is set from a string and read back as int, like every integer column in this class.
	 */
	public int getI_LAYERID() { return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_LAYERID)); }
	public void setI_LAYERID(String i_layerid) { this.setValue(FIELD_I_LAYERID, i_layerid); }
	public String getC_LAYERNBS() { 
		return (String) getValue(GlobalDataType.String, FIELD_C_LAYERNBS);
	}
	public void setC_LAYERNBS(String c_layernbs) { this.setValue(FIELD_C_LAYERNBS, c_layernbs); }
	public String getC_LAYERNAME() { 
		return (String) getValue(GlobalDataType.String, FIELD_C_LAYERNAME);
	}
	public void setC_LAYERNAME(String c_layername) { this.setValue(FIELD_C_LAYERNAME, c_layername); }
	/**
	 * As the field comment states, a parent id of -1 marks a top-level layer. The metadata also
	 * allows this column to be null, and the getter converts whatever is stored with
	 * StringUtils.objectToInt.
	 */
	public int getI_PID() { return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_PID)); }
	public void setI_PID(String i_PID) { this.setValue(FIELD_I_PID, i_PID); }
	public int getI_SYSTEMID() { return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_SYSTEMID)); }
	public void setI_SYSTEMID(String i_systemid) { this.setValue(FIELD_I_SYSTEMID, i_systemid); }


	private static final long serialVersionUID = 1L;
}
