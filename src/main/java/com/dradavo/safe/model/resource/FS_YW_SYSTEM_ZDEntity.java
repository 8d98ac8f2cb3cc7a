/*
 * Typed row over RowBase for the dictionary item table whose columns FS_YW_SYSTEM_ZDService
 * declares. Each FIELD_ constant names one of the five columns. Getters read through getValue with
 * a GlobalDataType and turn integer columns into int with StringUtils.objectToInt. Setters store
 * the given String under the same column name.
 */
package com.dradavo.safe.model.resource;

import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.RowBase;

/**
 * @Description: 字典项表
 */
public class FS_YW_SYSTEM_ZDEntity extends RowBase {
    /**
     * These names equal the keys built in FS_YW_SYSTEM_ZDService.getTableFields; renaming one side
     * alone splits the entity from its metadata.
     */
    public final static String FIELD_I_ZDXID = "I_ZDXID";
    public final static String FIELD_C_ZDXBH = "C_ZDXBH";
    public final static String FIELD_C_ZDMC = "C_ZDMC";
    public final static String FIELD_I_PID = "I_PID";
    public final static String FIELD_I_SYSTEMID = "I_SYSTEMID";

    public int getI_ZDXID() {
        return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_ZDXID));
    }

    /**
     * Integer columns are set from Strings; only the getters convert to int.
     */
    public void setI_ZDXID(String i_zdxid) {
        this.setValue(FIELD_I_ZDXID, i_zdxid);
    }

    public String getC_ZDXBH() {
        return (String) getValue(GlobalDataType.String, FIELD_C_ZDXBH);
    }

    public void setC_ZDXBH(String c_zdxbh) {
        this.setValue(FIELD_C_ZDXBH, c_zdxbh);
    }

    public String getC_ZDMC() {
        return (String) getValue(GlobalDataType.String, FIELD_C_ZDMC);
    }

    public void setC_ZDMC(String c_zdmc) {
        this.setValue(FIELD_C_ZDMC, c_zdmc);
    }

    public int getI_PID(){
        return StringUtils.objectToInt(getValue(GlobalDataType.Int32, FIELD_I_PID));
    }

    public void setI_PID(String I_PID){ this.setValue(FIELD_I_PID, I_PID); }

    public int getI_SYSTEMID() { return  StringUtils.objectToInt(getValue(GlobalDataType.String, FIELD_I_SYSTEMID));}

    public void setI_SYSTEMID(String I_SYSTEMID){ this.setValue(FIELD_I_SYSTEMID, I_SYSTEMID);}
}
