/*
 * Defines the metadata for the FS_YW_SYSTEM_DATA table as a Spring component: a column map and a
 * parent/child relation that the SysTableBase framework reads. getTableFields builds eleven
 * MetadataField entries on first call and returns that same cached map on every later call.
 * getTableRelation likewise builds one RelationNode on first call, with a single child table, and
 * caches it. No call order is required, because each getter builds its own state when that state
 * is still null. SystemInfoService lists this table as one of its children, so relations chain
 * from FS_YW_SYSTEM_INFO to this table and then to FS_YW_SYSTEM_DATA_FILED.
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
 * The bean is registered under the table name itself, so it can be resolved from the context by
 * FS_YW_SYSTEM_DATA rather than by a separate bean name.
 */
@Component(SystemDataService.TABLE_NAME)
public class SystemDataService extends SysTableBase implements ISystemTable {

	/**
	 * SystemInfoService also uses this constant as a child key in its relation node, so changing
	 * the value changes both sides.
	 */
	public final static String TABLE_NAME = "FS_YW_SYSTEM_DATA";

	/**
	 * Hands the table name to SysTableBase, which keeps it for the shared table handling.
	 */
	public SystemDataService() {
		super(TABLE_NAME);
	}
	/**
	 * Built lazily by getTableRelation and then reused.
	 */
	private RelationNode relationNode;
	/**
	 * Built lazily by getTableFields, keyed by upper-cased field name.
	 */
	private HashMap<String, MetadataField> fields;

	/**
	 * Synchronized so that two first callers cannot both see null and build separate maps. Every
	 * call after the first returns the same map instance, so a caller that changes it changes what
	 * later callers see. Keys pass through toUpperCase().trim(); the literal names here are
	 * already upper-case with no spaces, so each key equals its field name. A repeated name would
	 * replace the earlier entry, because HashMap.put overwrites.
	 */
	@Override
	public synchronized HashMap<String, MetadataField> getTableFields() {

		if (fields == null) {
			fields = new HashMap<String, MetadataField>();
			MetadataField itemField = new MetadataField();
			itemField.setFieldName("I_DATAID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(2);
			itemField.setFieldAliasName("数据主键");
			itemField.setCanShow(true);
			itemField.setIsAuto(true);
			itemField.setIsKey(true);
			// The same MetadataField variable is reassigned for each column, so each put must run
			// before the next new MetadataField().
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_DATANAME");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(3);
			itemField.setFieldAliasName("表名");
			itemField.setCanShow(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_DATATYPE");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(4);
			itemField.setFieldAliasName("表类型 0 普通表 1 矢量表");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_ZDDATAID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(4);
			itemField.setFieldAliasName("表类型 0 普通表 1 矢量表");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_ZDBID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(4);
			itemField.setFieldAliasName("表类型 0 普通表 1 矢量表");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			
			itemField = new MetadataField();
			itemField.setFieldName("C_ZDID");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(5);
			itemField.setFieldAliasName("访问地址");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			
			itemField = new MetadataField();
			itemField.setFieldName("C_DATAURL");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(5);
			itemField.setFieldAliasName("访问地址");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			
			itemField = new MetadataField();
			itemField.setFieldName("C_ZDNODE");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(5);
			itemField.setFieldAliasName("是否字典表");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			
			itemField = new MetadataField();
			itemField.setFieldName("C_DATADES");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(5);
			itemField.setFieldAliasName("数据描述");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			
			// I_SYSTEMID is the column that SystemInfoService's relation maps from its own
			// I_SYSTEMID, which links each row here to one system.
			itemField = new MetadataField();
			itemField.setFieldName("I_SYSTEMID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(6);
			itemField.setFieldAliasName("系统主键");
			itemField.setCanShow(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			
			itemField = new MetadataField();
			itemField.setFieldName("I_PID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(6);
			itemField.setFieldAliasName("父ID");
			itemField.setCanShow(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	}
		return fields;
	}

	/**
	 * On first call this builds a node for this table with one child, FS_YW_SYSTEM_DATA_FILED. The
	 * foreign-key map has the key I_DATAID and the value I_DID. The relation is marked OneToMore
	 * with strength UpdateChild.
	 */
	@Override
	public RelationNode getTableRelation() {
		if (null == relationNode) {
			relationNode = new RelationNode(TABLE_NAME);
			RelationInfo relationInfo = new RelationInfo();
			relationInfo.Foreignkey = new HashMap<String, String>();
			relationInfo.Foreignkey.put("I_DATAID", "I_DID");
			relationInfo.RelationStrength = RelationStrength.UpdateChild;
			relationInfo.RelationType = RelationType.OneToMore;
			relationInfo.metadataTableAliasName = "字典表管理表";

			// The child is keyed by a string literal for its table name, not by a constant.
			relationNode.getChildRelationNode().put("FS_YW_SYSTEM_DATA_FILED", relationInfo);

		}
		return relationNode;
	}

	/**
	 * Returns an empty alias, whereas SystemInfoService returns a label.
	 */
	@Override
	public String MetadataTableAliasName() {
		return "";
	}

	/**
	 * Returns null rather than a base-info string.
	 */
	@Override
	public String getBaseInfo() {
		return null;
	}

}
