/*
 * Typed row wrapper over RowBase for the FS_YW_SYSTEM_INFO columns, reading and writing values by
 * the FIELD_ name constants. Getters for integer columns pass the stored value through
 * StringUtils.objectToInt, and string getters cast it to String. Every setter takes a String, even
 * for integer columns.
 */
package com.dradavo.safe.model.resource;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

public class SystemInfoEntity extends RowBase<Object> {

    private static final long serialVersionUID = 1L;

    /**
     * These names match the keys in SystemInfoService's field map. That map's I_VERSION column has
     * no constant or accessor here.
     */
    public static final String FIELD_I_SYSTEMID = "I_SYSTEMID";
    public static final String FIELD_C_SYSBH = "C_SYSBH";
    public static final String FIELD_C_SYSURL = "C_SYSURL";
    public static final String FIELD_C_SYSNAME = "C_SYSNAME";
    public static final String FIELD_C_FA = "C_FA";
    public static final String FIELD_C_FB = "C_FB";
    public static final String FIELD_I_SYSTYPE = "I_SYSTYPE";
    public static final String FIELD_I_SYSJG = "I_SYSJG";
    public static final String FIELD_I_ORGID = "I_ORGID";

    /**
     * Reads the value with the Int32 type hint, then converts it with objectToInt, so the caller
     * gets a primitive int rather than the stored object.
     */
    public int getI_SYSTEMID() {
        return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_SYSTEMID));
    }

    /**
     * Takes a String even though the column is Int32. The value is stored as given and converted
     * only when read back through the getter.
     */
    public void setI_SYSTEMID(String value) {
        setValue(FIELD_I_SYSTEMID, value);
    }

    public int getI_SYSJG() {
        return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_SYSJG));
    }

    public void setI_SYSJG(String value) {
        setValue(FIELD_I_SYSJG, value);
    }

    /**
     * A plain cast, so a stored value that is not a String would throw ClassCastException here.
     */
    public String getC_SYSBH() {
        return (String) getValue(GlobalDataType.String, FIELD_C_SYSBH);
    }

    public void setC_SYSBH(String value) {
        setValue(FIELD_C_SYSBH, value);
    }

    public String getC_SYSURL() {
        return (String) getValue(GlobalDataType.String, FIELD_C_SYSURL);
    }

    public void setC_SYSURL(String value) {
        setValue(FIELD_C_SYSURL, value);
    }

    public String getC_SYSNAME() {
        return (String) getValue(GlobalDataType.String, FIELD_C_SYSNAME);
    }

    public void setC_SYSNAME(String value) {
        setValue(FIELD_C_SYSNAME, value);
    }

    public int getI_SYSTYPE() {
        return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_SYSTYPE));
    }

    public void setI_SYSTYPE(String value) {
        setValue(FIELD_I_SYSTYPE, value);
    }

    public int getI_ORGID() {
        return StringUtils.objectToInt(getValue(GlobalDataType.String, FIELD_I_ORGID));
    }

    public void setI_ORGID(String value) {
        setValue(FIELD_I_ORGID, value);
    }

    public String getC_FA() {
        return (String) getValue(GlobalDataType.String, FIELD_C_FA);
    }

    public void setC_FA(String value) {
        setValue(FIELD_C_FA, value);
    }

    public String getC_FB() {
        return (String) getValue(GlobalDataType.String, FIELD_C_FB);
    }

    public void setC_FB(String value) {
        setValue(FIELD_C_FB, value);
    }
}
