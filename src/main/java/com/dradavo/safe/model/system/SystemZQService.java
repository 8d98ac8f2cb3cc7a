/*
 * Describes the FS_YW_SYSTEM_ZQ region table to the metadata layer as the Spring component
 * SystemZQService. On first call, under the instance lock, getTableFields builds one map of six
 * column definitions keyed by upper-cased, trimmed name and caches it; the column names are the
 * same ones SystemZQEntity uses. The other methods return null for the base info and the relation,
 * and return an alias string.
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
 * 文件描述 行政区表元数据对象
 */
@Component("SystemZQService")
public class SystemZQService extends SysTableBase  implements ISystemTable{
	/** 数据库表名称 */
	public static final String TABLE_NAME = "FS_YW_SYSTEM_ZQ";
	/**
	 * Null until the first getTableFields call. After that it is the shared cached map, so changes
	 * made through one caller's reference are visible to every later caller.
	 */
	private HashMap<String, MetadataField> fields;
	public SystemZQService(){
		super(TABLE_NAME);
	}

	/**
	 * Only I_XZQID is flagged as key. I_XZQID and I_SYSTEMID are the two columns that never call
	 * setAllowNull, so they keep MetadataField's default for that flag.
	 */
	public synchronized HashMap<String, MetadataField> getTableFields() {
		if (fields == null) {
			fields = new HashMap<String, MetadataField>();
			MetadataField itemField = new MetadataField();
			itemField.setFieldName("I_XZQID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(2);
			itemField.setFieldAliasName("行政区主键");
			itemField.setCanShow(true);
			itemField.setIsAuto(true);//这个主键是服务器端产生
			itemField.setIsKey(true);
			// The entry is stored under "I_XZQID", unchanged by toUpperCase and trim, and callers
			// must look columns up by that upper-case form.
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_XZQMC");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(3);
			itemField.setFieldAliasName("行政区名称");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_ZQZB");
			itemField.setDataType(GlobalDataType.Single);
			itemField.setFieldID(3);
			itemField.setFieldAliasName("行政区坐标");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_XZQBM");
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(4);
			itemField.setFieldAliasName("行政区编码");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			// Going by its alias, I_PID refers to the parent region's ID, which lets region rows
			// link into a tree through this column.
			itemField.setFieldName("I_PID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(5);
			itemField.setFieldAliasName("父节点ID");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_SYSTEMID");
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(6);
			itemField.setFieldAliasName("系统主键");
			itemField.setCanShow(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
		}
		return fields;
	}

	@Override
	public RelationNode getTableRelation() {
		return null;
	}

	public String MetadataTableAliasName() {
		return "系统政区表";
	}
	@Override
	public String getBaseInfo() {
		return null;
	}
}
