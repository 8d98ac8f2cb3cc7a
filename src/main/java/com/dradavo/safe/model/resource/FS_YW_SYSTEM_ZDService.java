/*
 * Declares the metadata of the FS_YW_SYSTEM_ZD dictionary item table and reports it as a code
 * table. getTableFields lazily builds and caches a map of five MetadataField entries keyed by
 * upper-case column name. In that map, I_ZDXID is the auto-increment key and I_SYSTEMID points to
 * FS_YW_SYSTEM_INFO as its code table. The code, caption and ID getters return column names from
 * that same map: I_ZDXID for code and ID, and C_ZDMC for caption.
 */
package com.dradavo.safe.model.resource;

import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.metadata.MetadataField;
import com.dradavo.data.metadata.RelationNode;
import com.dradavo.data.metadata.systable.ISystemTable;
import com.dradavo.data.metadata.systable.SysTableBase;

import java.util.HashMap;

import org.springframework.stereotype.Component;

/**
 * @Description: 字典项表
 */
@Component("FS_YW_SYSTEM_ZD")
public class FS_YW_SYSTEM_ZDService extends SysTableBase implements ISystemTable {

    public final static String TABLE_NAME = "FS_YW_SYSTEM_ZD";

    /**
     * Cache for getTableFields; built on the first call and then handed to all callers as the same
     * instance.
     */
    private HashMap<String, MetadataField> fields;

    public FS_YW_SYSTEM_ZDService() {
        super(TABLE_NAME);
    }

    @Override
    public synchronized HashMap<String, MetadataField> getTableFields() {
        // Synchronized on the bean, so this lazy build runs once even when several threads make
        // the first call together.
        if (fields == null) {
            fields = new HashMap<String, MetadataField>();
            MetadataField itemField = new MetadataField();
            itemField.setFieldName("I_ZDXID");// 字段名称
            itemField.setDataType(GlobalDataType.Int32);// 类型
            itemField.setFieldID(2);// 字段序号
            itemField.setFieldAliasName("字典项主键");// 别名
            itemField.setCanShow(true);// 是否显示
            itemField.setIsAuto(true);// 是否为自增
            itemField.setIsKey(true);
            // The key is the upper-cased, trimmed name, so callers must look columns up in upper
            // case.
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

            itemField = new MetadataField();
            itemField.setFieldName("C_ZDXBH");
            itemField.setDataType(GlobalDataType.String);
            itemField.setFieldID(3);
            itemField.setFieldAliasName("字典项编号");
            itemField.setCanShow(true);
            // Every column after the key sets AllowNull to true; only I_ZDXID does not.
            itemField.setAllowNull(true);// 是否允许为空
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);


            itemField = new MetadataField();
            itemField.setFieldName("C_ZDMC");
            itemField.setDataType(GlobalDataType.String);
            itemField.setFieldID(4);
            itemField.setFieldAliasName("字典项名称");// 别名
            itemField.setCanShow(true);// 是否显示
            itemField.setAllowNull(true);// 是否允许为空
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);



            itemField = new MetadataField();
            itemField.setFieldName("I_PID");
            itemField.setDataType(GlobalDataType.Int32);
            itemField.setFieldID(5);
            itemField.setFieldAliasName("父节点ID");// 别名
            itemField.setCanShow(true);// 是否显示
            itemField.setAllowNull(true);// 是否允许为空
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
            

            itemField = new MetadataField();
            itemField.setFieldName("I_SYSTEMID");
            itemField.setDataType(GlobalDataType.Int32);
            itemField.setFieldID(6);
            itemField.setFieldAliasName("系统主键");// 别名
            itemField.setCodeTablePK("FS_YW_SYSTEM_INFO");// 引用FS_YW_SYSTEM_INFO的主键作为外键
            itemField.setCanShow(true);// 是否显示
            itemField.setAllowNull(true);// 是否允许为空
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
        }
        return fields;
    }

    private RelationNode relationNode;

    @Override
    public RelationNode getTableRelation() {
        return relationNode;
    }

    @Override
    public String MetadataTableAliasName() {
        return "";
    }

    @Override
    public String getBaseInfo() {
        return null;
    }

    /**
     * Must name a column built in getTableFields; it returns the same key column as
     * getIDFieldName, so changing the key means changing both.
     */
    public String getCodeFieldName() {
        return "I_ZDXID";
    }

    /**
     * Caption column is the item name C_ZDMC; it must stay in step with the field map above.
     */
    public String getCaptionFieldName() {
        return "C_ZDMC";
    }

    /**
     * 获取ID字段名
     */
    public String getIDFieldName() {
        return "I_ZDXID";
    }

    /**
     * 是否为代码表
     */
    @Override
    public boolean getIsCodeTable() {
        // Always true, which fits the code and caption column getters this class defines.
        return true;
    }

}
