package com.dradavo.safe.model.system;

import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.metadata.MetadataField;
import com.dradavo.data.metadata.RelationNode;
import com.dradavo.data.metadata.systable.ISystemTable;
import com.dradavo.data.metadata.systable.SysTableBase;

import java.util.HashMap;

import org.springframework.stereotype.Component;

@Component(value = "SystemRoleSQLService")
public class SystemRoleSQLService extends SysTableBase implements ISystemTable {
	public static final String TABLE_NAME = "FS_YW_ROLE_SQL";
	/**
	 * Null until getTableFields first runs; after that it holds the column map for the life of the
	 * bean.
	 */
	private HashMap<String, MetadataField> fields;

	public SystemRoleSQLService() {
		super(TABLE_NAME);
	}

	@Override
	public String getBaseInfo() {
		return null;
	}

	@Override
	public synchronized HashMap<String, MetadataField> getTableFields() {
		if (fields == null) {
			fields = new HashMap<String, MetadataField>();
			MetadataField itemField;
			itemField = new MetadataField();
			itemField.setFieldName("I_ID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(2);
			itemField.setFieldAliasName("角色主键");
			itemField.setIsKey(true);
			itemField.setIsAuto(true);
			itemField.setCanShow(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			// I_ROLEID and C_SQL are not flagged as shown or nullable; C_TABLENAME is the only
			// nullable column.
			itemField.setFieldName("I_ROLEID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(3);
			itemField.setFieldAliasName("角色主键");
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_SQL");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(4);
			itemField.setFieldAliasName("角色主键");
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_TABLENAME");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(5);
			itemField.setFieldAliasName("版本号");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
		}
		return fields;
	}

	@Override
	public RelationNode getTableRelation() {
		// No relations are declared, so this returns null.
		return null;
	}

	@Override
	public String getMetadataTableAliasName() {
		return "角色权限SQL表";
	}

}
