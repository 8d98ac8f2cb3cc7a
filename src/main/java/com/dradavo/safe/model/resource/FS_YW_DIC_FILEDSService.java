package com.dradavo.safe.model.resource;

import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.metadata.MetadataField;
import com.dradavo.data.metadata.RelationNode;
import com.dradavo.data.metadata.systable.ISystemTable;
import com.dradavo.data.metadata.systable.SysTableBase;

import java.util.HashMap;

import org.springframework.stereotype.Component;

@Component("FS_YW_DIC_FILEDS")
public class FS_YW_DIC_FILEDSService extends SysTableBase implements ISystemTable{
	
	
	/**
	 * Passes the compile-time constant TABLE_NAME to SysTableBase; this works even though the
	 * constant is declared below.
	 */
	public FS_YW_DIC_FILEDSService() {
    super(TABLE_NAME);
	}

	/**
	 * FS_YW_DICService uses this constant as the key of its child relation, so the two values must
	 * stay equal.
	 */
	public static final String TABLE_NAME = "FS_YW_DIC_FILEDS";
	/**
	 * Null until the first getTableFields call; after that, every caller receives this same map.
	 */
	private HashMap<String, MetadataField> fields;

	/**
	 * Synchronized, so a concurrent first call waits and then returns the finished map instead of
	 * building a second one.
	 */
	@Override
	public synchronized HashMap<String, MetadataField> getTableFields() {
		 if (fields == null) {
	            fields = new HashMap<>();
	            MetadataField itemField = new MetadataField();
	            
	            itemField = new MetadataField();
	            itemField.setFieldName(FS_YW_DIC_FILEDSEntity.FIELD_I_FILEDID);
	            itemField.setDataType(GlobalDataType.Int32);
	            itemField.setFieldID(2);
	            itemField.setFieldAliasName("主键");
	            itemField.setCanShow(true);
	            itemField.setIsAuto(true);
	            itemField.setIsKey(true);
	            // Keys are stored upper-cased and trimmed, so "I_FILEDID" is the lookup key for
	            // this entry.
	            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	            
	            itemField = new MetadataField();
	            itemField.setFieldName(FS_YW_DIC_FILEDSEntity.FIELD_C_NAME);
	            itemField.setDataType(GlobalDataType.String);
	            itemField.setFieldID(3);
	            itemField.setFieldAliasName("表名");
	            itemField.setCanShow(true);
	            itemField.setAllowNull(true);
	            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	            
	            itemField = new MetadataField();
	            itemField.setFieldName(FS_YW_DIC_FILEDSEntity.FIELD_C_FILED);
	            itemField.setDataType(GlobalDataType.String);
	            itemField.setFieldID(4);
	            itemField.setFieldAliasName("标识");
	            itemField.setCanShow(true);
	            itemField.setAllowNull(true);
	            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	            
	            
	            itemField = new MetadataField();
	            // This and the following flag-like columns are declared as nullable Strings, not
	            // as booleans.
	            itemField.setFieldName(FS_YW_DIC_FILEDSEntity.FIELD_C_PK);
	            itemField.setDataType(GlobalDataType.String);
	            itemField.setFieldID(4);
	            itemField.setFieldAliasName("是否主键");
	            itemField.setCanShow(true);
	            itemField.setAllowNull(true);
	            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	            
	            itemField = new MetadataField();
	            itemField.setFieldName(FS_YW_DIC_FILEDSEntity.FIELD_C_ID);
	            itemField.setDataType(GlobalDataType.String);
	            itemField.setFieldID(4);
	            itemField.setFieldAliasName("是否主ID");
	            itemField.setCanShow(true);
	            itemField.setAllowNull(true);
	            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	            
	            itemField = new MetadataField();
	            itemField.setFieldName(FS_YW_DIC_FILEDSEntity.FIELD_C_TYPE);
	            itemField.setDataType(GlobalDataType.String);
	            itemField.setFieldID(4);
	            itemField.setFieldAliasName("字段类型");
	            itemField.setCanShow(true);
	            itemField.setAllowNull(true);
	            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	            
	            itemField = new MetadataField();
	            itemField.setFieldName(FS_YW_DIC_FILEDSEntity.FIELD_C_VISIABLE);
	            itemField.setDataType(GlobalDataType.String);
	            itemField.setFieldID(4);
	            itemField.setFieldAliasName("是否编辑");
	            itemField.setCanShow(true);
	            itemField.setAllowNull(true);
	            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	            
	            itemField = new MetadataField();
	            itemField.setFieldName(FS_YW_DIC_FILEDSEntity.FIELD_C_PID);
	            itemField.setDataType(GlobalDataType.String);
	            itemField.setFieldID(4);
	            itemField.setFieldAliasName("是否PID");
	            itemField.setCanShow(true);
	            itemField.setAllowNull(true);
	            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	            
	            
	            itemField = new MetadataField();
	            itemField.setFieldName(FS_YW_DIC_FILEDSEntity.FIELD_C_HIDE);
	            itemField.setDataType(GlobalDataType.String);
	            itemField.setFieldID(4);
	            itemField.setFieldAliasName("是否在树上显示");
	            itemField.setCanShow(true);
	            itemField.setAllowNull(true);
	            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	            
	    
	            itemField = new MetadataField();
	            // I_DICID is the column that FS_YW_DICService's relation joins on.
	            itemField.setFieldName(FS_YW_DIC_FILEDSEntity.FIELD_I_DICID);
	            itemField.setDataType(GlobalDataType.Int32);
	            itemField.setFieldID(6);
	            itemField.setFieldAliasName("系统主键");
	            // Uses FS_YW_DICService.TABLE_NAME instead of a literal, so the link follows any
	            // rename; that service returns true from getIsCodeTable.
	            itemField.setCodeTablePK(FS_YW_DICService.TABLE_NAME);
	            itemField.setCanShow(true);
	            itemField.setAllowNull(true);
	            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	           
	            
	          }
		return fields;
	}

	/**
	 * Returns null because the link to FS_YW_DIC is declared only on the parent's side.
	 */
	@Override
	public RelationNode getTableRelation() {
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
