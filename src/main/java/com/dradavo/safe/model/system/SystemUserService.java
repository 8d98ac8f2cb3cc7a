/*
 * Describes the FS_YW_BASE_USER table to the metadata layer as the Spring component
 * SystemUserService. The constructor passes the table name to SysTableBase. On first call, under
 * the instance lock, getTableFields builds one map of ten column definitions keyed by upper-cased,
 * trimmed name and caches it. Two columns point to code tables, one carries a unique group and one
 * carries a default value. The overrides pick I_USERID as the code and ID field and C_USEREALNAME
 * as the caption, and report the table as a code table.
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
 * 文件描述 用户表元数据对象
 */
@Component("SystemUserService")
public class SystemUserService extends SysTableBase  implements ISystemTable{
	/** 数据库表名称 */
	public static final String TABLE_NAME = "FS_YW_BASE_USER";
	private HashMap<String, MetadataField> fields;
	private SystemUserService(){
		super(TABLE_NAME);
	}
	/**
	 * The null check and the build run under the instance lock, so concurrent first callers share
	 * one map. Columns are put in declaration order, but HashMap iteration order need not follow
	 * it; code that needs column order has the setFieldID numbers, 2 to 11 here.
	 */
	public synchronized HashMap<String, MetadataField> getTableFields() {
		if (fields == null) {
			fields = new HashMap<>();
			MetadataField itemField = new MetadataField();
			itemField.setFieldName("I_USERID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(2);
			itemField.setFieldAliasName("用户主键");
			// I_USERID is the only column in this table that does not call setAllowNull, so it
			// keeps MetadataField's default for that flag.
			itemField.setIsKey(true);
			itemField.setIsAuto(true);//是否由服务器来生成
			itemField.setCanShow(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_USERNAME");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(3);
			itemField.setFieldAliasName("用户名");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			itemField.setUniqueGroup("C_USERNAME");//唯一校验
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_PWD");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(4);
			itemField.setFieldAliasName("用户密码");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			itemField = new MetadataField();
			itemField.setFieldName("C_USEREALNAME");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(5);
			itemField.setFieldAliasName("用户真实姓名");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
			itemField = new MetadataField();
			itemField.setFieldName("C_USERTEL");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(6);
			itemField.setFieldAliasName("用户电话");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_USEREMAIL");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(7);
			itemField.setFieldAliasName("用户邮箱");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_ORGID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(8);
			itemField.setFieldAliasName("组织机构ID");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			// This table has two code-table links: I_ORGID to FS_YW_BASE_ORG here, and C_ZQCODE to
			// FL_SYS_ZQSJZD below. Each link holds the referenced table's name as a plain string.
			itemField.setCodeTablePK("FS_YW_BASE_ORG");
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_ORDER");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(9);
			itemField.setFieldAliasName("排序字段");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_ZQCODE");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(10);
			itemField.setFieldAliasName("政区编码");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			itemField.setCodeTablePK("FL_SYS_ZQSJZD");
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("ENABLE_FLAG");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(11);
			itemField.setFieldAliasName("有效状态");
			// ENABLE_FLAG is the only column given a default value, the string "Y".
			itemField.setDefaultValue("Y");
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
		return null;
	}

	@Override
	public String getCodeFieldName() {
		// The code field and the ID field return the same key column. The caption, below, is the
		// real-name column C_USEREALNAME rather than the login name C_USERNAME. Each string must
		// match a key in the map from getTableFields.
		return "I_USERID";
	}

	@Override
	public String getCaptionFieldName() {
		return "C_USEREALNAME";
	}

	@Override
	public String getIDFieldName() {
		return "I_USERID";
	}

	@Override
	public boolean getIsCodeTable() {
		return true;
	}


}
