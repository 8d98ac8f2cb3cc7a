/*
 * Row for table FS_YW_SYSTEM_DATA_FILED, whose eight columns SystemDataFieldService declares; each
 * FIELD_ constant equals a key of that service's field map. Getters read columns through
 * RowBase.getValue and convert integer columns with StringUtils.objectToInt. Setters write the
 * passed String under the same name.
 */
package com.dradavo.safe.model.resource;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

/**
 * @Description: 资源表
 */
public class SystemDataFieldEntity extends RowBase<Object> {
    private static final long serialVersionUID = 1L;
    public final static String FIELD_I_DATAID = "I_DATAID";
    public final static String FIELD_C_DATANAME = "C_DATANAME";
    public final static String FIELD_I_DATATYPE = "I_DATATYPE";
    public final static String FIELD_C_DATAURL = "C_DATAURL";
    public final static String FIELD_C_DATADES = "C_DATADES";
    /**
     * Per the aliases in SystemDataFieldService, I_DID is the parent ID and C_PCODE the parent
     * code.
     */
    public final static String FIELD_I_DID = "I_DID";
    public final static String FIELD_C_PCODE = "C_PCODE";
    public final static String FIELD_I_SYSID = "I_SYSID";

    public int getI_DATAID() {
        return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_DATAID));
    }

    public void setI_DATAID(String i_DATAID) {
        setValue(FIELD_I_DATAID, i_DATAID);
    }

    public String getC_DATANAME() {
        return (String) getValue(GlobalDataType.String, FIELD_C_DATANAME);
    }

    public void setC_DATANAME(String i_DATANAME) {
        setValue(FIELD_C_DATANAME, i_DATANAME);
    }

    public int getI_DATATYPE() {
        return StringUtils.objectToInt(getValue(null, FIELD_I_DATATYPE));
    }

    public void setI_DATATYPE(String i_DATATYPE) {
        setValue(FIELD_I_DATATYPE, i_DATATYPE);
    }

    public String getC_DATAURL() {
        return (String) getValue(GlobalDataType.String, FIELD_C_DATAURL);
    }

    public void setC_DATAURL(String i_DATAURL) {
        setValue(FIELD_C_DATAURL, i_DATAURL);
    }

    /**
     * Reads C_DATADES; the getter's name differs from that of its setter, setC_DATADES.
     */
    public String getC_DATADESC() {
        return (String) getValue(GlobalDataType.String, FIELD_C_DATADES);
    }

    public void setC_DATADES(String i_DATADES) {
        setValue(FIELD_C_DATADES, i_DATADES);
    }

    /**
     * Reads the parent ID column, which the metadata does not mark as nullable.
     */
    public int getI_DID() {
        return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_DID));
    }

    public void setI_DID(String i_DID) {
        setValue(FIELD_I_DID, i_DID);
    }

    public String getC_PCODE() {
        return (String) getValue(GlobalDataType.String, FIELD_C_PCODE);
    }

    public void setC_PCODE(String i_PCODE) {
        setValue(FIELD_C_PCODE, i_PCODE);
    }

    public int getI_SYSID() {
        return StringUtils.objectToInt(getValue(null, FIELD_I_SYSID));
    }

    public void setI_SYSID(String i_SYSID) {
        setValue(FIELD_I_SYSID, i_SYSID);
    }
}
