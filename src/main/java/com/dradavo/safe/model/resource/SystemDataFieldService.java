/*
 * Supplies the column metadata of table FS_YW_SYSTEM_DATA_FILED, whose rows SystemDataFieldEntity
 * reads and writes. The constructor passes the table name to SysTableBase. The synchronized
 * getTableFields builds a map of eight MetadataField entries once and caches it, keyed by
 * upper-case column name, with I_DATAID as the auto-increment key. Unlike the dictionary services
 * here, the Spring bean is named SystemDataFieldService, not the table name. This table also
 * declares no relation node.
 */
package com.dradavo.safe.model.resource;

import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.metadata.MetadataField;
import com.dradavo.data.metadata.RelationNode;
import com.dradavo.data.metadata.systable.ISystemTable;
import com.dradavo.data.metadata.systable.SysTableBase;

import java.util.HashMap;

import org.springframework.stereotype.Component;

@Component("SystemDataFieldService")
public class SystemDataFieldService extends SysTableBase implements ISystemTable {


    public final static String TABLE_NAME = "FS_YW_SYSTEM_DATA_FILED";


    public SystemDataFieldService() {
        super(TABLE_NAME);
    }

    /**
     * Null until the first getTableFields call; after that, the single map shared with all
     * callers.
     */
    private HashMap<String, MetadataField> fields;

    @Override
    public synchronized HashMap<String, MetadataField> getTableFields() {
        // The synchronized method guards this null check, so the map is built once even if threads
        // race on the first call.
        if (fields == null) {
            fields = new HashMap<String, MetadataField>();
            MetadataField itemField = new MetadataField();
            itemField.setFieldName("I_DATAID");// 字段名称

            itemField.setDataType(GlobalDataType.Int32);// 类型
            itemField.setFieldID(2);// 字段序号
            itemField.setFieldAliasName("数据主键");// 别名
            itemField.setCanShow(true);// 是否显示
            itemField.setIsAuto(true);// 是否为自增
            itemField.setIsKey(true);
            // The key is the upper-cased, trimmed name; later lookups must use the same form, for
            // example "I_DATAID".
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

            itemField = new MetadataField();
            itemField.setFieldName("C_DATANAME");
            itemField.setDataType(GlobalDataType.String);
            itemField.setFieldID(3);
            itemField.setFieldAliasName("表名");// 别名
            itemField.setCanShow(true);// 是否显示
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

            itemField = new MetadataField();
            itemField.setFieldName("I_DATATYPE");
            itemField.setDataType(GlobalDataType.Int32);
            itemField.setFieldID(4);
            // The alias text lists the type codes 0 and 1; the column is typed Int32 and allows
            // null.
            itemField.setFieldAliasName("表类型 0 普通表 1 矢量表");// 别名
            itemField.setCanShow(true);// 是否显示
            itemField.setAllowNull(true);
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

            itemField = new MetadataField();
            itemField.setFieldName("C_DATAURL");
            itemField.setDataType(GlobalDataType.String);
            itemField.setFieldID(5);
            itemField.setFieldAliasName("访问地址");// 别名
            itemField.setCanShow(true);// 是否显示
            itemField.setAllowNull(true);
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

            itemField = new MetadataField();
            itemField.setFieldName("C_DATADES");
            itemField.setDataType(GlobalDataType.String);
            itemField.setFieldID(6);
            itemField.setFieldAliasName("数据描述");// 别名
            itemField.setCanShow(true);// 是否显示
            itemField.setAllowNull(true);
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

            // Like C_DATANAME, I_DID does not call setAllowNull, while the other non-key columns
            // set it to true.
            itemField = new MetadataField();
            itemField.setFieldName("I_DID");
            itemField.setDataType(GlobalDataType.Int32);
            itemField.setFieldID(7);
            itemField.setFieldAliasName("父ID");// 别名
            itemField.setCanShow(true);// 是否显示
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

            itemField = new MetadataField();
            itemField.setFieldName("C_PCODE");
            itemField.setDataType(GlobalDataType.String);
            itemField.setFieldID(8);
            itemField.setFieldAliasName("数据父编码");// 别名
            itemField.setCanShow(true);// 是否显示
            itemField.setAllowNull(true);
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

            itemField = new MetadataField();
            itemField.setFieldName("I_SYSID");
            itemField.setDataType(GlobalDataType.Int32);
            // Field numbers here run from 2 to 9 with no gap.
            itemField.setFieldID(9);
            itemField.setFieldAliasName("所属系统ID");// 别名
            itemField.setCanShow(true);// 是否显示
            itemField.setAllowNull(true);
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
        }
        return fields;
    }

    @Override
    public RelationNode getTableRelation() {
        // Returns null: no relation node is declared for this table.
        return null;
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
