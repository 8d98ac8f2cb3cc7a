/*
 * Declares FS_YW_ROLE_QX to the metadata layer as the Spring bean SystemRoleQXService.
 * getTableFields builds five Int32 columns once, under a lock, and caches them. Three of them,
 * I_ROLEID, I_TABLEDNAME and I_TABLEID, are flagged as keys, so a row is identified by that
 * combination; I_VERSION and I_TYPE are nullable. No relations or base info are declared.
 */
package com.dradavo.safe.model.system;

import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.metadata.MetadataField;
import com.dradavo.data.metadata.RelationNode;
import com.dradavo.data.metadata.systable.ISystemTable;
import com.dradavo.data.metadata.systable.SysTableBase;

import java.util.HashMap;

import org.springframework.stereotype.Component;

@Component("SystemRoleQXService")
public class SystemRoleQXService extends SysTableBase implements ISystemTable{

	
	public final static String TABLE_NAME = "FS_YW_ROLE_QX";
	
	private HashMap<String, MetadataField> fields;
	
	/**
	 * Private constructor; Spring creates the bean reflectively.
	 */
	private SystemRoleQXService() {
		super(TABLE_NAME);
	}
	
	@Override
	public synchronized HashMap<String, MetadataField>getTableFields() {
		if(fields ==null) {
			fields = new HashMap<String, MetadataField>();
			MetadataField itemField;
			itemField = new MetadataField();
			itemField.setFieldName("I_ROLEID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(2);
			itemField.setFieldAliasName("角色主键");
			itemField.setIsKey(true);
			itemField.setCanShow(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			
			itemField = new MetadataField();
			itemField.setFieldName("I_TABLEDNAME");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(3);
			itemField.setFieldAliasName("角色主键");
			itemField.setIsKey(true);
			itemField.setCanShow(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			
			itemField = new MetadataField();
			itemField.setFieldName("I_TABLEID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(4);
			itemField.setFieldAliasName("角色主键");
			itemField.setIsKey(true);
			itemField.setCanShow(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			
			
			itemField = new MetadataField();
			itemField.setFieldName("I_VERSION");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(5);
			itemField.setFieldAliasName("版本号");
			itemField.setCanShow(true);
			// I_VERSION and I_TYPE are the only nullable columns in this table.
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			
			itemField = new MetadataField();
			itemField.setFieldName("I_TYPE");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(6);
			itemField.setFieldAliasName("类型");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			
		}
		return fields;
	}

	@Override
	public String getBaseInfo() {
		return null;
	}

	@Override
	public RelationNode getTableRelation() {
		// Returns null because no relations are declared for this table.
		return null;
	}

	@Override
	public String getMetadataTableAliasName() {
		return "角色权限表";
	}

}
