/*
 * Describes the FS_YW_USER_ROLE link table to the metadata layer as the Spring component
 * SystemUserRoleService. On first call, under the instance lock, getTableFields builds a map of
 * three column definitions keyed by upper-cased, trimmed name and caches it. These are the same
 * three column names that SystemUserRoleEntity reads and writes.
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
 * 文件描述 用户角色关系表元数据对象
 */
@Component("SystemUserRoleService")
public class SystemUserRoleService extends SysTableBase  implements ISystemTable{
	/** 数据库表名称 */
	public static final String TABLE_NAME = "FS_YW_USER_ROLE";
	private HashMap<String, MetadataField> fields;
	public SystemUserRoleService(){
		super(TABLE_NAME);
	}

	/**
	 * I_USERID and I_ROLEID are both flagged with setIsKey(true), so the pair forms the key.
	 * Neither calls setAllowNull, so both keep whatever MetadataField defaults to for that flag.
	 */
	public synchronized HashMap<String, MetadataField> getTableFields() {
		if (fields == null) {
			fields = new HashMap<String, MetadataField>();
			MetadataField itemField = new MetadataField();
			itemField.setFieldName("I_USERID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(1);
			itemField.setFieldAliasName("用户主键");
			itemField.setIsKey(true);
			itemField.setCanShow(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_ROLEID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(2);
			itemField.setFieldAliasName("角色主键");
			itemField.setIsKey(true);
			itemField.setCanShow(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_ROLETYPE");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(3);
			// The alias text carries the value legend for I_ROLETYPE, 0 and 1, the same legend
			// given on the entity constant.
			itemField.setFieldAliasName("角色类别 0 本身角色 1 代理角色");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
		}
		return fields;
	}
	@Override
	public RelationNode getTableRelation() {
		return null;
	}

	public String MetadataTableAliasName() {
		return "用户角色表";
	}
	@Override
	public String getBaseInfo() {
		return null;
	}
}
