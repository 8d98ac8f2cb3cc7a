/*
 * Describes the FS_YW_SYSTEM_ROLE table to the metadata layer as a Spring component registered
 * under the name SystemRoleService. The constructor hands the table name to SysTableBase.
 * getTableFields builds a map of column definitions on first call and caches it; entries are keyed
 * by the upper-cased, trimmed column name. The remaining overrides say which of those columns
 * serve as code, caption and ID fields, report the table as a code table, and give its display
 * alias.
 */
package com.dradavo.safe.model.system;

import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.metadata.MetadataField;
import com.dradavo.data.metadata.RelationNode;
import com.dradavo.data.metadata.systable.ISystemTable;
import com.dradavo.data.metadata.systable.SysTableBase;

import java.util.HashMap;

import org.springframework.stereotype.Component;

/**
 * 系统角色表元数据对象
 * */
@Component("SystemRoleService")
public class SystemRoleService extends SysTableBase  implements ISystemTable{
	/** 数据库表名称 */
	public static final String TABLE_NAME = "FS_YW_SYSTEM_ROLE";
	/**
	 * Stays null until the first getTableFields call. After that it is the one cached map returned
	 * to every caller, so an entry a caller changes is seen by all later callers.
	 */
	private HashMap<String, MetadataField> fields;
	public SystemRoleService(){
		super(TABLE_NAME);
	}
	/**
	 * The method is synchronized, so the null check and the build run under the instance lock and
	 * two threads arriving on first use cannot both build the map. Each column is set up on a
	 * fresh MetadataField before it is put into the map, which is why itemField is reassigned with
	 * new for every column.
	 */
	public synchronized HashMap<String, MetadataField> getTableFields() {
		if (fields == null) {
			fields = new HashMap<String, MetadataField>();
			MetadataField itemField = new MetadataField();
			itemField.setFieldName("I_ROLEID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(2);
			itemField.setFieldAliasName("主键");
			itemField.setIsKey(true);
			itemField.setIsAuto(true);//该字段是否由服务器端维护
			itemField.setCanShow(true);
			itemField.setAllowNull(false);
			// The key is the column name upper-cased and trimmed, so "I_ROLEID" stays "I_ROLEID".
			// Lookups must use that normalised form, and a later put under the same name would
			// replace the earlier entry.
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			itemField = new MetadataField();
			itemField.setFieldName("C_ROLENAME");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(3);
			itemField.setFieldAliasName("角色名称");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			itemField = new MetadataField();
			itemField.setFieldName("I_SYSTEMID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(4);
			// I_SYSTEMID is the only column in this table linked to a code table,
			// FS_YW_SYSTEM_INFO.
			itemField.setCodeTablePK("FS_YW_SYSTEM_INFO");
			itemField.setFieldAliasName("系统ID");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			itemField = new MetadataField();
			itemField.setFieldName("I_VERSION");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(5);
			itemField.setFieldAliasName("版本号");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			itemField = new MetadataField();
			itemField.setFieldName("C_ROLEDESC");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(6);
			itemField.setFieldAliasName("角色描述");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			itemField = new MetadataField();
			itemField.setFieldName("C_FA");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(6);
			itemField.setFieldAliasName("备注字段");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_ROLECODE");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(7);
			itemField.setFieldAliasName("角色编号");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			// C_ROLECODE uses its own name as its unique group and is the only column here given
			// one.
			itemField.setUniqueGroup("C_ROLECODE");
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
		return null;
	}
	@Override
	public String getCodeFieldName() {
		// The code field and the ID field both return I_ROLEID, the key column built above. These
		// strings must match a key in the map from getTableFields.
		return "I_ROLEID";
	}
	@Override
	public String getCaptionFieldName() {
		// The caption comes from the role-name column C_ROLENAME.
		return "C_ROLENAME";
	}
	@Override
	public String getIDFieldName() {
		return "I_ROLEID";
	}
	@Override
	public boolean getIsCodeTable() {
		return true;
	}
	@Override
	public String getMetadataTableAliasName() {
		return "系统角色表";
	}
}
