/*
 * Row over RowBase<Object> for records that hold a data ID, name, type, URL, description and
 * system ID. They also hold the dictionary-related columns C_ZDNODE, I_PID, C_ZDID, I_ZDBID and
 * I_ZDDATAID. Each getter reads its column through getValue, and integer columns pass through
 * StringUtils.objectToInt. Each setter stores a String under the name held in a FIELD_ constant.
 * Several of these names also appear as columns in SystemDataFieldService and
 * FS_YW_SYSTEM_DATA_ZDService.
 */
package com.dradavo.safe.model.resource;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

public class SystemDataEntity extends RowBase<Object> {
    /**
     * Fixed serialization version; keep it unchanged if already serialized rows must stay
     * readable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * These constants are the exact keys passed to getValue and setValue. They are upper-case, the
     * same form the metadata services use for their field-map keys.
     */
    public final static String FIELD_I_DATAID = "I_DATAID";
    public final static String FIELD_C_DATANAME = "C_DATANAME";
    public final static String FIELD_I_DATATYPE = "I_DATATYPE";
    public final static String FIELD_C_DATAURL = "C_DATAURL";
    public final static String FIELD_I_SYSTEMID = "I_SYSTEMID";
    public final static String FIELD_C_DATADES = "C_DATADES";
    public final static String FIELD_C_ZDNODE = "C_ZDNODE";
    public final static String FIELD_I_PID = "I_PID";
    public final static String FIELD_C_ZDID = "C_ZDID";
    public final static String FIELD_I_ZDBID = "I_ZDBID";
    public final static String FIELD_I_ZDDATAID = "I_ZDDATAID";

    /**
     * Integer getters return a primitive int from StringUtils.objectToInt, so callers never
     * receive a null Integer here.
     */
    public int getI_ZDDATAID() {
        return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_ZDDATAID));
    }

    public void setI_ZDDATAID(String I_ZDDATAID) {
        setValue(FIELD_I_ZDDATAID, I_ZDDATAID);
    }

    public int getI_DATAID() {
        return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_DATAID));
    }

    public void setI_DATAID(String i_DATAID) {
        setValue(FIELD_I_DATAID, i_DATAID);
    }

    public int getI_ZDBID() {
        return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_ZDBID));
    }

    public void setI_ZDBID(String i_ZDBID) {
        setValue(FIELD_I_ZDBID, i_ZDBID);
    }

    public String getC_ZDID() {
        return (String) getValue(GlobalDataType.String, FIELD_C_ZDID);
    }

    public void setC_ZDID(String i_ZDID) {
        setValue(FIELD_C_ZDID, i_ZDID);
    }


    public String getC_ZDNODE() {
        return (String) getValue(GlobalDataType.String, FIELD_C_ZDNODE);
    }

    public void setC_ZDNODE(String i_ZDNODE) {
        setValue(FIELD_C_ZDNODE, i_ZDNODE);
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
     * Spelled getC_DATADESC, but it reads the C_DATADES column, the same one that setC_DATADES
     * writes.
     */
    public String getC_DATADESC() {
        return (String) getValue(GlobalDataType.String, FIELD_C_DATADES);
    }

    public void setC_DATADES(String i_DATADES) {
        setValue(FIELD_C_DATADES, i_DATADES);
    }

    public int getI_SYSTEMID() {
        return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_SYSTEMID));
    }

    public void setI_SYSTEMID(String i_SYSTEMID) {
        setValue(FIELD_I_SYSTEMID, i_SYSTEMID);
    }

    public int getI_PID() {
        return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_PID));
    }

    public void setI_PID(String I_PID) {
        setValue(FIELD_I_PID, I_PID);
    }
}
