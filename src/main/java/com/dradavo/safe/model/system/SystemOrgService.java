/*
 * Describes the FS_YW_BASE_ORG table to the metadata layer as a Spring bean named
 * SystemOrgService. getTableFields builds the column map once and caches it. getTableRelation does
 * the same for a single one-to-many link to FS_YW_BASE_USER. The remaining getters return fixed
 * column names and flags that mark the table as a code table and a tree, keyed by I_ORGID, with
 * parent column I_ORGPID and caption C_ORGNAME. Both caches live in instance fields and are never
 * reset.
 */
package com.dradavo.safe.model.system;

import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.TableType;
import com.dradavo.data.metadata.MetadataField;
import com.dradavo.data.metadata.RelationInfo;
import com.dradavo.data.metadata.RelationNode;
import com.dradavo.data.metadata.RelationStrength;
import com.dradavo.data.metadata.RelationType;
import com.dradavo.data.metadata.systable.ISystemTable;
import com.dradavo.data.metadata.systable.SysTableBase;

import java.util.HashMap;

import org.springframework.stereotype.Component;

@Component("SystemOrgService")
public class SystemOrgService extends SysTableBase implements ISystemTable{

	public static final String TABLE_NAME = "FS_YW_BASE_ORG";
	/**
	 * Cache for getTableFields, keyed by upper-cased, trimmed column name; null until the first
	 * call.
	 */
	private HashMap<String, MetadataField> fields;
	/**
	 * Cache for getTableRelation; null until the first call.
	 */
	private RelationNode relationNode;

	/**
	 * Private, but Spring can still create the bean through reflection, so other code gets it from
	 * the container rather than with new.
	 */
	private SystemOrgService() {
		super(TABLE_NAME);
	}

	/**
	 * synchronized so that concurrent first calls cannot both see null and each build a map; after
	 * that, every call returns the same map object. Nine columns are registered, with field IDs 2
	 * through 10 in insertion order.
	 */
	public synchronized HashMap<String, MetadataField> getTableFields() {
		if (fields == null) {
			fields = new HashMap<String, MetadataField>();
			MetadataField itemField;
			itemField = new MetadataField();
			itemField.setFieldName("I_ORGID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(2);
			itemField.setFieldAliasName("主键");
			itemField.setIsAuto(true);
			itemField.setIsKey(true);
			itemField.setCanShow(true);
			// Keys are upper-cased and trimmed, so lookups must use the upper-case column name,
			// e.g. "I_ORGID" rather than "i_orgid".
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_ORGBH");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(3);
			itemField.setFieldAliasName("组织结构编号");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			// C_ORGBH is the only column in this table given a unique group.
			itemField.setUniqueGroup("C_ORGBH");
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_ORGNAME");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(4);
			itemField.setFieldAliasName("组织机构名称");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_ORGOWNER");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(5);
			itemField.setFieldAliasName("组织结构负责人");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_ORGDES");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(6);
			itemField.setFieldAliasName("组织机构描述");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_ORGTEL");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(7);
			itemField.setFieldAliasName("组织机构联系电话");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			itemField = new MetadataField();
			// I_ORGPID is the column returned by getPIDFieldName, pointing at another row's
			// I_ORGID; it allows null.
			itemField.setFieldName("I_ORGPID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(8);
			itemField.setFieldAliasName("父节点id");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_ORDER");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(9);
			itemField.setFieldAliasName("排序字段");
			itemField.setCanShow(true);
			// I_ORDER and I_ORGID are the only two columns here not marked as allowing null.
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_ZQCODE");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(10);
			itemField.setFieldAliasName("政区编码");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			// Names FL_SYS_ZQSJZD as the code table that this column's values refer to.
			itemField.setCodeTablePK("FL_SYS_ZQSJZD");
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

		}
		return fields;
	}

	@Override
	public RelationNode getTableRelation() {

		if (null == relationNode) {
			relationNode = new RelationNode(TABLE_NAME);
			RelationInfo relationInfo = new RelationInfo();
			relationInfo.Foreignkey = new HashMap<String, String>();
			// Map from parent column to child column; both sides are I_ORGID.
			relationInfo.Foreignkey.put("I_ORGID", "I_ORGID");
			relationInfo.RelationStrength = RelationStrength.UpdateChild;
			relationInfo.RelationType = RelationType.OneToMore;
			relationInfo.metadataTableAliasName = "组织机构用户管理";
			relationNode.getChildRelationNode().put("FS_YW_BASE_USER", relationInfo);
		}
		return relationNode;
	}

	@Override
	public TableType getTableType() {
		return TableType.Table;
	}

	public String MetadataTableAliasName() {
		return "组织机构表";
	}

	@Override
	public String getBaseInfo() {

		// Returns null because no base info is provided for this table.
		return null;
	}

	@Override
	public String getPIDFieldName() {
		// Together with getIDFieldName and getIsTreeTable, this makes rows tree nodes: a row's
		// I_ORGPID holds its parent's I_ORGID.
		return "I_ORGPID";
	}

	@Override
	public boolean getIsTreeTable() {
		return true;
	}

	@Override
	public String getCodeFieldName() {
		// The code and ID columns are both the integer key I_ORGID, while captions come from
		// C_ORGNAME.
		return "I_ORGID";
	}

	@Override
	public String getCaptionFieldName() {
		return "C_ORGNAME";
	}

	@Override
	public String getIDFieldName() {
		return "I_ORGID";
	}

	@Override
	public boolean getIsCodeTable() {
		return true;
	}
}
