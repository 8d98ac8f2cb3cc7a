/*
 * Typed accessor over one row whose columns are named by the FIELD_ constants. Integer columns,
 * including I_ORGPID and I_ORDER, are read as Int32 and converted with StringUtils.objectToInt.
 * Text columns are read as String and cast, and every setter stores the string it is given under
 * the matching name.
 */
package com.dradavo.safe.model.system;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

/**
 * Extends the raw RowBase type rather than RowBase<Object> as the other entities do. Each getter
 * casts or converts its value itself.
 */
public class SystemOrgEntity extends RowBase {

    /**
     * Each constant is the key used for both the read and the write of one column, so renaming a
     * constant changes which column that accessor pair touches.
     */
    public static final String FIELD_I_ORGID = "I_ORGID";
    public static final String FIELD_C_ORGBH = "C_ORGBH";
    public static final String FIELD_C_ORGNAME = "C_ORGNAME";
    public static final String FIELD_C_ORGOWNER = "C_ORGOWNER";
    public static final String FIELD_C_ORGDES = "C_ORGDES";
    public static final String FIELD_C_ORGTEL = "C_ORGTEL";
    public static final String FIELD_I_ORGPID = "I_ORGPID";
    public static final String FIELD_I_ORDER = "I_ORDER";
    public static final String FIELD_C_ZQCODE = "C_ZQCODE";

    /**
     * The setter takes a string, and every read converts the stored value to int.
     */
    public int getI_ORGID() {
        return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_ORGID));
    }

    public void setI_ORGID(String i_orgid) {
        this.setValue(FIELD_I_ORGID, i_orgid);
    }

    public String getC_ORGBH() {
        return (String) getValue(GlobalDataType.String, FIELD_C_ORGBH);
    }

    public void setC_ORGBH(String c_orgbh) {
        this.setValue(FIELD_C_ORGBH, c_orgbh);
    }

    public String getC_ORGNAME() {
        return (String) getValue(GlobalDataType.String, FIELD_C_ORGNAME);
    }

    public void setC_ORGNAME(String c_orgname) {
        this.setValue(FIELD_C_ORGNAME, c_orgname);
    }

    public String getC_ORGOWNER() {
        return (String) getValue(GlobalDataType.String, FIELD_C_ORGOWNER);
    }

    public void setC_ORGOWNER(String c_orgowner) {
        this.setValue(FIELD_C_ORGOWNER, c_orgowner);
    }

    public String getC_ORGDES() {
        return (String) getValue(GlobalDataType.String, FIELD_C_ORGDES);
    }

    public void setC_ORGDES(String c_orgdes) {
        this.setValue(FIELD_C_ORGDES, c_orgdes);
    }

    public String getC_ORGTEL() {
        return (String) getValue(GlobalDataType.String, FIELD_C_ORGTEL);
    }

    public void setC_ORGTEL(String c_orgtel) {
        this.setValue(FIELD_C_ORGTEL, c_orgtel);
    }

    /**
     * The parent column is read through the same Int32 conversion as I_ORGID.
     */
    public int getI_ORGPID() {
        return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_ORGPID));
    }

    public void setI_ORGPID(String i_orgpid) {
        this.setValue(FIELD_I_ORGPID, i_orgpid);
    }

    /**
     * I_ORDER is stored as the string passed in and converted to int on each read, like the id
     * columns.
     */
    public int getI_ORDER() {
        return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_ORDER));
    }

    public void setI_ORDER(String i_order) {
        this.setValue(FIELD_I_ORDER, i_order);
    }

    /**
     * C_ZQCODE is the only column exposed through accessors not named after it, getZqCode and
     * setZqCode, so a search by column name will not find them.
     */
    public String getZqCode() {
        return (String) getValue(GlobalDataType.String, FIELD_C_ZQCODE);
    }

    public void setZqCode(String zqCode) {
        this.setValue(FIELD_C_ZQCODE, zqCode);
    }

}
