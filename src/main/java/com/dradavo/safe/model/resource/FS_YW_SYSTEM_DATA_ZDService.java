/*
 * Describes the columns of table FS_YW_SYSTEM_DATA_ZD to the metadata layer. The constructor hands
 * the table name to SysTableBase. getTableFields builds a map from upper-cased column name to
 * MetadataField for four columns, with I_ID as the auto-increment key. It builds the map once,
 * caches it in the fields member and returns that same instance to every caller. Spring registers
 * the class as a bean under the same name as the table.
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
 * @Description: 数据表所对应的字段表
 */
@Component("FS_YW_SYSTEM_DATA_ZD")
public class FS_YW_SYSTEM_DATA_ZDService extends SysTableBase implements ISystemTable {

    public static final String TABLE_NAME = "FS_YW_SYSTEM_DATA_ZD";

    public FS_YW_SYSTEM_DATA_ZDService() {
        super(TABLE_NAME);
    }

    /**
     * Null until the first getTableFields call; after that, the one map that is shared with every
     * caller.
     */
    private HashMap<String, MetadataField> fields;
    /**
     * 定义表结构
     */
    @Override
    public synchronized HashMap<String, MetadataField> getTableFields() {
        // Because the method is synchronized, two threads making the first call at once cannot
        // both build the map, and later calls go straight to the return.
        if (fields == null) {
            fields = new HashMap<String, MetadataField>();
            MetadataField itemField = new MetadataField();
            itemField.setFieldName("I_ID");// 字段名称

            itemField.setDataType(GlobalDataType.Int32);// 类型
            // Field numbers are set by hand and need not run on; the columns here take 2, 3, 4 and
            // 6.
            itemField.setFieldID(2);// 字段序号
            itemField.setFieldAliasName("数据主键");// 别名
            itemField.setCanShow(true);// 是否显示
            itemField.setIsAuto(true);// 是否为自增
            itemField.setIsKey(true);
            // The key is the upper-cased, trimmed name, so lookups such as get("I_ID") must use
            // the upper-case column name.
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

            itemField = new MetadataField();
            itemField.setFieldName("C_ZDID");
            itemField.setDataType(GlobalDataType.String);
            itemField.setFieldID(3);
            itemField.setFieldAliasName("表名");// 别名
            itemField.setCanShow(true);// 是否显示
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

            itemField = new MetadataField();
            itemField.setFieldName("I_DADID");
            itemField.setDataType(GlobalDataType.Int32);
            itemField.setFieldID(4);
            itemField.setCanShow(true);// 是否显示
            itemField.setAllowNull(true);
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

            itemField = new MetadataField();
            itemField.setFieldName("I_ZDBID");
            itemField.setDataType(GlobalDataType.Int32);
            itemField.setFieldID(6);
            itemField.setFieldAliasName("系统主键");// 别名
            itemField.setCanShow(true);// 是否显示
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
        }
        return fields;
    }

    private RelationNode relationNode;

    @Override
    public RelationNode getTableRelation() {
        if(null == relationNode){

        }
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
}
