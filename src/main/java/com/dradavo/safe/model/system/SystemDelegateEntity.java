/*
 * Typed view over one row holding the columns that SystemDelegateService declares. Each getter
 * reads a column by its name constant and converts it to int through StringUtils.objectToInt, and
 * each setter stores the string it is given under the same name.
 */
package com.dradavo.safe.model.system;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

public class SystemDelegateEntity extends RowBase<Object> {

	public static final String FIELD_I_WTID="I_WTID";
	public static final String FIELD_I_WT_USERID="I_WT_USERID";
	public static final String FIELD_I_BWT_USERID="I_BWT_USERID";
	public static final String FIELD_I_ROLEID="I_ROLEID";

	
	/**
	 * Setters take strings while getters return int. The value is stored as passed and is
	 * converted to int on every read, so the constants here must match the upper-case names
	 * registered in the metadata.
	 */
	public int getI_WTID() { return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_WTID)); }
	public void setI_WTID(String i_wtid) { this.setValue(FIELD_I_WTID, i_wtid); }
	public int getI_WT_USERID() { return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_WT_USERID)); }
	public void setI_WT_USERID(String i_wt_userid) { this.setValue(FIELD_I_WT_USERID, i_wt_userid); }
	public int getI_BWT_USERID() { return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_BWT_USERID)); }
	public void setI_BWT_USERID(String i_bwt_userid) { this.setValue(FIELD_I_BWT_USERID, i_bwt_userid); }
	public int getI_ROLEID() { return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_ROLEID)); }
	public void setI_ROLEID(String i_roleid) { this.setValue(FIELD_I_ROLEID, i_roleid); }

	
	private static final long serialVersionUID = 1L;
}
