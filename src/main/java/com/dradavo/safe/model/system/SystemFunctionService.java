package com.dradavo.safe.model.system;

import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.TableType;
import com.dradavo.data.metadata.MetadataField;
import com.dradavo.data.metadata.RelationNode;
import com.dradavo.data.metadata.systable.ISystemTable;
import com.dradavo.data.metadata.systable.SysTableBase;

import java.util.HashMap;

import org.springframework.stereotype.Component;

/**
 * 系统功能表
 */
@Component("SystemFunctionService")
public class SystemFunctionService extends SysTableBase implements ISystemTable {

	public static final String TABLE_NAME = "FS_YW_SYSTEM_FUNCTION";
	
	public SystemFunctionService() {
		super(TABLE_NAME);
	}

	/**
	 * Cached column map. It is null until the first synchronized getTableFields call fills it, and
	 * is shared by all callers afterwards.
	 */
	private HashMap<String, MetadataField> fields;

		
		@Override
		public synchronized HashMap<String, MetadataField> getTableFields() {
			if (fields == null) {
				fields = new HashMap<String, MetadataField>();
				MetadataField itemField = new MetadataField();
				
				itemField = new MetadataField();
				itemField.setFieldName("I_FUNCTIONID");
				itemField.setDataType(GlobalDataType.Int32);
				itemField.setFieldID(2);
				itemField.setFieldAliasName("功能主键");
				itemField.setCanShow(true);
				itemField.setIsAuto(true);
				itemField.setIsKey(true);
				fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
				itemField = new MetadataField();
				itemField.setFieldName("C_FUNCTIONBH");
				itemField.setDataType(GlobalDataType.String);
				itemField.setFieldID(3);
				itemField.setFieldAliasName("功能编号");
				itemField.setCanShow(true);
				// C_FUNCTIONBH and I_SYSTEMID carry the same unique-group label, which places the
				// two columns under one uniqueness rule. Apart from the key, they are the only
				// columns that leave allowNull unset.
				itemField.setUniqueGroup("功能编号");
				fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
				itemField = new MetadataField();
				itemField.setFieldName("C_FUNCTIONNAME");
				itemField.setDataType(GlobalDataType.String);
				itemField.setFieldID(4);
				itemField.setFieldAliasName("功能名称");
				itemField.setCanShow(true);
				itemField.setAllowNull(true);
				fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
				itemField = new MetadataField();
				itemField.setFieldName("C_FUNCTIONDES");
				itemField.setDataType(GlobalDataType.String);
				itemField.setFieldID(5);
				itemField.setFieldAliasName("功能描述");
				itemField.setCanShow(true);
				itemField.setAllowNull(true);
				fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
				itemField = new MetadataField();
				itemField.setFieldName("C_FUNCTIONMARK");
				itemField.setDataType(GlobalDataType.String);
				itemField.setFieldID(6);
				itemField.setFieldAliasName("功能备注");
				itemField.setCanShow(true);
				itemField.setAllowNull(true);
				fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
				itemField = new MetadataField();
				itemField.setFieldName("I_SYSTEMID");
				itemField.setDataType(GlobalDataType.Int32);
				itemField.setFieldID(7);
				itemField.setFieldAliasName("系统主键");
				itemField.setCanShow(true);
				itemField.setUniqueGroup("功能编号");
				fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
				itemField = new MetadataField();
				itemField.setFieldName("I_PID");
				itemField.setDataType(GlobalDataType.Int32);
				itemField.setFieldID(8);
				itemField.setFieldAliasName("父节点ID");
				itemField.setCanShow(true);
				itemField.setAllowNull(true);
				fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
				itemField = new MetadataField();
				itemField.setFieldName("C_FUNCTIONURL");
				itemField.setDataType(GlobalDataType.String);
				itemField.setFieldID(9);
				itemField.setFieldAliasName("功能地址");
				itemField.setCanShow(true);
				itemField.setAllowNull(true);
				fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
				itemField = new MetadataField();
				itemField.setFieldName("C_FUNCTIONTYPE");
				itemField.setDataType(GlobalDataType.String);
				itemField.setFieldID(10);
				itemField.setFieldAliasName("功能类型");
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

		/**
		 * Unlike SystemDelegateService, this class overrides getTableType and reports
		 * TableType.Table.
		 */
		@Override
		public TableType getTableType() {
			return TableType.Table;
		}
		
		@Override
		public String MetadataTableAliasName() {
			
			return "系统功能表";
			
		}

		@Override
		public String getBaseInfo() {
			return null;
		}
		
		/**
		 * Both the code field and the id field resolve to I_FUNCTIONID, so the code table is keyed
		 * by the numeric primary key. C_FUNCTIONNAME supplies the caption.
		 */
		@Override
		public String getCodeFieldName() {
			return "I_FUNCTIONID";
		}

		@Override
		public String getCaptionFieldName() {
			return "C_FUNCTIONNAME";
		}

		@Override
		public String getIDFieldName() {
			return "I_FUNCTIONID";
		}

		/**
		 * Flags the table as a code table, whose columns are named by the code, caption and id
		 * overrides above.
		 */
		@Override
		public boolean getIsCodeTable() {
			return true;
		}

	
}
