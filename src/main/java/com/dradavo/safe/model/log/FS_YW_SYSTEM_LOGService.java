/*
 * Describes the FS_YW_SYSTEM_LOG table to the SysTableBase metadata layer and registers it as a
 * Spring component named after the table. getTableFields builds the column catalogue on the first
 * call and returns the cached map after that. The other overrides report no relation tree, an
 * empty alias and no base info. They also mark the table as a code table, with I_SYSTEMID as its
 * code and ID field and C_SYSNAME as its caption.
 */
package com.dradavo.safe.model.log;

import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.metadata.MetadataField;
import com.dradavo.data.metadata.RelationNode;
import com.dradavo.data.metadata.systable.ISystemTable;
import com.dradavo.data.metadata.systable.SysTableBase;

import java.util.HashMap;

import org.springframework.stereotype.Component;

/**
 * 系统日志表服务<br>
 */
@Component("FS_YW_SYSTEM_LOG")
public class FS_YW_SYSTEM_LOGService extends SysTableBase implements ISystemTable {
	/**
	 * Stays null until the first getTableFields call, which fills it; every later caller receives
	 * this same map instance.
	 */
	private HashMap<String, MetadataField> fields;

	/**
	 * 构造函数
	 */
	public FS_YW_SYSTEM_LOGService() {
		// Hands TABLE_NAME to SysTableBase; the static constant is initialised before any instance
		// exists, even though it is declared further down.
		super(TABLE_NAME);
	}

	/**
	 * 表名
	 */
	public static final String TABLE_NAME = "FS_YW_SYSTEM_LOG";

	/**
	 * Synchronized on this instance, so two first callers cannot both see null and build separate
	 * maps; the returned map is shared and mutable.
	 */
	@Override
	public synchronized HashMap<String, MetadataField> getTableFields() {
		if (fields == null) {
			fields = new HashMap<String, MetadataField>();

			MetadataField itemField = new MetadataField();

			itemField = new MetadataField();
			itemField.setFieldName("I_LOGID");// 日志主键
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(2);
			// I_LOGID is the only field here marked auto and key, and the only one left without
			// setAllowNull(true).
			itemField.setIsAuto(true);
			itemField.setIsKey(true);
			itemField.setFieldAliasName("日志主键");
			itemField.setCanShow(true);
			// Keys are upper-cased and trimmed, and HashMap lookups are case-sensitive, so a
			// caller holding "i_logid" must upper-case it to find this entry.
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_USERID");// 访问用户ID
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(3);
			itemField.setFieldAliasName("访问用户ID");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_SYSTEMID");// 系统ID
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(4);
			itemField.setFieldAliasName("系统ID");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			// Points I_SYSTEMID at FS_YW_SYSTEM_INFO as the code table its values are keyed
			// against.
			itemField.setCodeTablePK("FS_YW_SYSTEM_INFO");
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_LOGTYPE");// 日志类型
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(5);
			itemField.setFieldAliasName("日志类型 1、功能日志 2、服务日志 3、 登录日志");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("I_DATAID");// 数据id
			itemField.setDataType(GlobalDataType.Int32);
			itemField.setFieldID(6);
			itemField.setFieldAliasName("数据ID");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_IP");// 日志IP
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(7);
			itemField.setFieldAliasName("日志内容");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("C_LOGDES");// 日志内容
			itemField.setDataType(GlobalDataType.String);
			itemField.setFieldID(7);
			itemField.setFieldAliasName("日志内容");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

			itemField = new MetadataField();
			itemField.setFieldName("D_LOGDATE");// 日志记录时间
			itemField.setDataType(GlobalDataType.DateTime);
			itemField.setFieldID(8);
			itemField.setFieldAliasName("日志记录时间");
			itemField.setCanShow(true);
			itemField.setAllowNull(true);
			fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

		}
		return fields;
	}

	@Override
	public RelationNode getTableRelation() {

		// No related tables are described, so callers get null rather than an empty RelationNode.
		return null;
	}

	@Override
	public String MetadataTableAliasName() {
		return "";
	}

	@Override
	public String getBaseInfo() {
		// 基本的扩展属性QueryCondition、 DistanceColName、 OrderBy、 TimeStampColName、
		// IsGEO、 SpatialRefID、 SysTable

		return null;

	}

    @Override
    public String getCodeFieldName() {
        // The code field and the ID field are the same column, I_SYSTEMID, so one value serves as
        // both stored code and identifier when this table acts as a code table.
        return FS_YW_SYSTEM_LOGEntity.FIELD_I_SYSTEMID;
    }

    @Override
    public String getCaptionFieldName() {
        return "C_SYSNAME";
    }

    @Override
    public String getIDFieldName() {
        return FS_YW_SYSTEM_LOGEntity.FIELD_I_SYSTEMID;
    }

    @Override
    public boolean getIsCodeTable() {
        // Marks the table as a code table, which is why the code, caption and ID field names are
        // supplied above.
        return true;
    }
}
