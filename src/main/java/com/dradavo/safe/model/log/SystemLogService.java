/*
 * Describes the system log table FS_YW_SYSTEM_LOG_SYS to the metadata framework through
 * SysTableBase and ISystemTable, and is registered as the Spring bean "SystemLogService".
 * getTableFields builds the column map on its first call, under the object's lock, and returns
 * that same map on every later call. The remaining overrides return fixed values: no relation
 * node, a plain table type, an empty alias and null base info.
 */
package com.dradavo.safe.model.log;

import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.TableType;
import com.dradavo.data.metadata.MetadataField;
import com.dradavo.data.metadata.RelationNode;
import com.dradavo.data.metadata.systable.ISystemTable;
import com.dradavo.data.metadata.systable.SysTableBase;

import java.util.HashMap;

import org.springframework.stereotype.Component;

/**
* @Description: 日志功能类
*
*/
@Component("SystemLogService")
public class SystemLogService  extends SysTableBase implements ISystemTable {
	
	/**
	 * TABLE_NAME is a compile-time constant, so passing it to the superclass works even though its
	 * declaration comes later in the class.
	 */
	public SystemLogService() {
	      super(TABLE_NAME);
	}
	
	public static final String TABLE_NAME ="FS_YW_SYSTEM_LOG_SYS";
	 
	
	/**
	 * Stays null until the first getTableFields call and is never rebuilt after that, so every
	 * caller receives this same map instance.
	 */
	private HashMap<String, MetadataField> fields;
	
	/**
	 * Because the method is synchronized, a second thread waits while the first one fills the map,
	 * and so it never sees a half-built map through this method.
	 */
	@Override
	public synchronized HashMap<String, MetadataField> getTableFields() {
	    if (fields == null) {
            fields = new HashMap<>();
            
            MetadataField itemField = new MetadataField();
            
            
            //主键.
            itemField = new MetadataField();
            itemField.setFieldName("I_LOGID");
            itemField.setDataType(GlobalDataType.Int32);
            itemField.setFieldID(2);
            itemField.setIsAuto(true);
            itemField.setIsKey(true);
            itemField.setFieldAliasName("日志主键");
            itemField.setCanShow(true);
            // Keys are upper-cased and trimmed, so a lookup has to use the same form, for example
            // "I_LOGID".
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
            
            //用户ID
            itemField = new MetadataField();
            itemField.setFieldName("C_USERNAME");
            itemField.setDataType(GlobalDataType.String);
            itemField.setFieldID(3);
            itemField.setFieldAliasName("访问用户ID");
            itemField.setCanShow(true);
            itemField.setAllowNull(true);
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
            
            //系统ID
            itemField = new MetadataField();
            itemField.setFieldName("I_SYSTEMID");
            itemField.setDataType(GlobalDataType.Int32);
            itemField.setFieldID(4);
            itemField.setFieldAliasName("系统ID");
            itemField.setCanShow(true);
            itemField.setAllowNull(true);
            // Names FS_YW_SYSTEM_INFO as the code table for I_SYSTEMID, the same link that
            // FS_YW_DICService sets on its own I_SYSTEMID column.
            itemField.setCodeTablePK("FS_YW_SYSTEM_INFO");
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

            //图层名称
            itemField = new MetadataField();
            itemField.setFieldName("C_LAYERNAME");
            itemField.setDataType(GlobalDataType.String);
            itemField.setFieldID(5);
            itemField.setFieldAliasName("数据ID");
            itemField.setCanShow(true);
            itemField.setAllowNull(true);
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			//IP
            itemField = new MetadataField();
			itemField.setFieldName("C_IP");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(5);
			itemField.setFieldAliasName("日志IP");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
            
            //日志内容
            itemField = new MetadataField();
            itemField.setFieldName("C_LOGDES");
            itemField.setDataType(GlobalDataType.String);
            itemField.setFieldID(6);
            itemField.setFieldAliasName("日志内容");
            itemField.setCanShow(true);
            itemField.setAllowNull(true);
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
            
            //日志记录时间
            itemField = new MetadataField();
            itemField.setFieldName("D_LOGDATE");
            itemField.setDataType(GlobalDataType.DateTime);
            itemField.setFieldID(7);
            itemField.setFieldAliasName("日志记录时间");
            itemField.setCanShow(true);
            itemField.setAllowNull(true);
            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
        }
        return fields;
	}

	@Override
	public RelationNode getTableRelation() {
		// Returns null instead of an empty node, so any caller has to check for null before
		// walking relations.
		return null;
	}

	@Override
	public TableType getTableType() {
		// Declares this metadata to be TableType.Table.
		return TableType.Table;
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
