/*
 * Defines the metadata for the FS_YW_SYSTEM_INFO table as a Spring component: ten columns, a
 * relation to five child tables and code-table settings. getTableFields and getTableRelation each
 * build their structure on first call and return the cached instance afterwards. The code-table
 * overrides make I_SYSTEMID the code and ID field and C_SYSNAME the caption. The relation ties
 * every child to this table through I_SYSTEMID, and one of those children is the table that
 * SystemDataService describes.
 */
package com.dradavo.safe.model.resource;

import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.metadata.MetadataField;
import com.dradavo.data.metadata.RelationInfo;
import com.dradavo.data.metadata.RelationNode;
import com.dradavo.data.metadata.RelationStrength;
import com.dradavo.data.metadata.RelationType;
import com.dradavo.data.metadata.systable.ISystemTable;
import com.dradavo.data.metadata.systable.SysTableBase;

import java.util.HashMap;

import org.springframework.stereotype.Component;

/**
 * Unlike SystemDataService, the bean name differs from TABLE_NAME, so a lookup by the table string
 * does not find this bean.
 */
@Component("FsSystemInfoService")
public class SystemInfoService extends SysTableBase implements ISystemTable {

	public final static String TABLE_NAME = "FS_YW_SYSTEM_INFO";

	private HashMap<String, MetadataField> fields;

	/**
	 * Synchronized lazy build of the column map. Field IDs run from 1 for I_VERSION to 10 for
	 * I_ORGID, in insertion order. Keys are upper-cased and trimmed, so a lookup must use
	 * upper-case names such as "C_SYSNAME".
	 */
	@Override
	public synchronized HashMap<String, MetadataField> getTableFields() {
		if (fields == null) {
			fields = new HashMap<String, MetadataField>();
			MetadataField itemField = new MetadataField();
			// I_VERSION is the only column here that never calls setCanShow.
			itemField.setFieldName("I_VERSION");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(1);
			itemField.setFieldAliasName("版本号");
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_SYSTEMID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(2);
			itemField.setFieldAliasName("系统ID");
			itemField.setIsAuto(true);
			itemField.setIsKey(true);
			itemField.setCanShow(true);
			itemField.setAllowNull(false);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_SYSJG");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(3);
			itemField.setFieldAliasName("系统架构");
			itemField.setCanShow(true);
			// I_SYSJG and I_SYSTYPE both take their values from the code table FS_YW_SYSTEM_ZD.
			itemField.setCodeTablePK("FS_YW_SYSTEM_ZD");
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_SYSBH");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(4);
			itemField.setFieldAliasName("系统编号");
			itemField.setCanShow(true);
			// C_SYSBH is the only column given a unique group, and the group is named after the
			// column itself.
			itemField.setUniqueGroup("C_SYSBH");
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_SYSURL");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(5);
			itemField.setFieldAliasName("系统地址");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_SYSNAME");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(6);
			itemField.setFieldAliasName("系统名称");
			itemField.setCanShow(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_FA");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(7);
			itemField.setFieldAliasName("系统名称");
			itemField.setCanShow(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_FB");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(8);
			itemField.setFieldAliasName("系统名称");
			itemField.setCanShow(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_SYSTYPE");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(9);
			itemField.setFieldAliasName("系统类型，0 非GIS系统 1 GIS系统");
			itemField.setCanShow(true);
			itemField.setCodeTablePK("FS_YW_SYSTEM_ZD");
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_ORGID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(10);
			itemField.setFieldAliasName("组织机构编号");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			// Nullable, and resolved against the code table FS_YW_BASE_ORG.
			itemField.setCodeTablePK("FS_YW_BASE_ORG");
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

		}
		return fields;
	}

	/**
	 * Built lazily by getTableRelation and then reused.
	 */
	private RelationNode relationNode;

	/**
	 * On first call this builds a node for this table and registers five child tables. Each child
	 * is put under its table name, so registering the same name twice would keep only the last
	 * entry. The relation is marked OneToMore with strength UpdateChild.
	 */
	@Override
	public RelationNode getTableRelation() {
		if (null == relationNode) {
			relationNode = new RelationNode(TABLE_NAME);
			RelationInfo relationInfo = new RelationInfo();
			relationInfo.Foreignkey = new HashMap<String, String>();
			// The parent and child columns share the name I_SYSTEMID, so each child table needs
			// its own I_SYSTEMID column.
			relationInfo.Foreignkey.put("I_SYSTEMID", "I_SYSTEMID");
			relationInfo.RelationStrength = RelationStrength.UpdateChild;
			relationInfo.RelationType = RelationType.OneToMore;
			relationInfo.metadataTableAliasName = "系统管理表";

			// all child tables share the same relation info
			relationNode.getChildRelationNode().put("FS_YW_SYSTEM_FUNCTION", relationInfo);
			relationNode.getChildRelationNode().put("FS_YW_SYSTEM_GISLAYERS", relationInfo);
			relationNode.getChildRelationNode().put("FS_YW_DIC", relationInfo);
			relationNode.getChildRelationNode().put("FS_YW_SYSTEM_ZQ", relationInfo);
			// Uses SystemDataService's constant instead of a literal, so this key follows any
			// change to that table name.
			relationNode.getChildRelationNode().put(SystemDataService.TABLE_NAME, relationInfo);

		}
		return relationNode;

	}

	@Override
	public String MetadataTableAliasName() {
		return "系统信息表";
	}

	/**
	 * The code field and the ID field are both I_SYSTEMID, so the same integer serves as the code
	 * and as the row identity.
	 */
	@Override
	public String getCodeFieldName() {
		return "I_SYSTEMID";
	}

	@Override
	public String getCaptionFieldName() {
		return "C_SYSNAME";
	}

	@Override
	public String getIDFieldName() {
		return "I_SYSTEMID";
	}

	/**
	 * Returning true marks this table as a code table.
	 */
	@Override
	public boolean getIsCodeTable() {
		return true;
	}

	@Override
	public String getBaseInfo() {
		return null;
	}

	/**
	 * Hands the table name to SysTableBase.
	 */
	public SystemInfoService() {
		super(TABLE_NAME);
	}
}
