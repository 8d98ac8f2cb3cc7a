/*
 * Typed row wrapper for role geometry records: I_ID and I_ROLEID are stored through String setters
 * and read back as ints, while C_GEOMETRY is stored and read as a String.
 */
package com.dradavo.safe.model.system;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

public class SystemRoleGEOEntity extends RowBase<Object> {

	private static final long serialVersionUID = 1L;

	public static final String FIELD_I_ROLEID = "I_ROLEID";
	public static final String FIELD_I_ID = "I_ID";
	public static final String FIELD_C_GEOMETRY = "C_GEOMETRY";

	public SystemRoleGEOEntity() {

	}

	public String getC_GEOMETRY() {
		return (String) this.getValue(GlobalDataType.String, FIELD_C_GEOMETRY);
	}

	public void setC_GEOMETRY(String value) {
		this.setValue(FIELD_C_GEOMETRY, value);
	}

	public int getI_ID() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_ID));
	}

	public void setI_ID(String value) {
		this.setValue(FIELD_I_ID, value);
	}

	public int getI_ROLEID() {
		return StringUtils.objectToInt(this.getValue(GlobalDataType.Int32, FIELD_I_ROLEID));
	}

	public void setI_ROLEID(String value) {
		this.setValue(FIELD_I_ROLEID, value);
	}
}
