/*
 * Describes the columns of table FS_YW_WT to the metadata layer and is registered as a Spring bean
 * named SystemDelegateService. The first call to getTableFields builds a map from upper-cased
 * field name to MetadataField, holding type, position id, display alias and visibility. Every
 * later call returns that same map. Three integer columns point to other tables through code-table
 * keys. No relation or base info is declared, so those overrides return null.
 */
package com.dradavo.safe.model.system;

import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.metadata.MetadataField;
import com.dradavo.data.metadata.RelationNode;
import com.dradavo.data.metadata.systable.ISystemTable;
import com.dradavo.data.metadata.systable.SysTableBase;

import java.util.HashMap;

import org.springframework.stereotype.Component;

@Component("SystemDelegateService")
public class SystemDelegateService extends SysTableBase implements ISystemTable{

	public static final String TABLE_NAME = "FS_YW_WT";
	
	public SystemDelegateService() {
		super(TABLE_NAME);
	}

	/**
	 * Lazily built cache of the column metadata. It stays null until the first getTableFields
	 * call, and after that every caller shares this one map instance.
	 */
	private HashMap<String, MetadataField> fields;

		
		@Override
		public synchronized HashMap<String, MetadataField> getTableFields() {
			// Because the method is synchronized, concurrent first calls cannot both build the
			// map. Later calls skip this block and return the cached instance.
			if (fields == null) {
				fields = new HashMap<String, MetadataField>();
				MetadataField itemField = new MetadataField();

				itemField = new MetadataField();
				itemField.setFieldName("I_VERSION");
				itemField.setDataType(GlobalDataType.Int32);
				itemField.setFieldID(1);
				itemField.setFieldAliasName("系统字段");
				// Keys are upper-cased and trimmed, so lookups must use the upper-case column
				// name, for example "I_VERSION". I_VERSION is the only column here that is not
				// marked showable.
				fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);

				itemField = new MetadataField();
				itemField.setFieldName("I_WTID");
				itemField.setDataType(GlobalDataType.Int32);
				itemField.setFieldID(2);
				itemField.setFieldAliasName("委托ID");
				itemField.setCanShow(true);
				fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
				
				
				itemField = new MetadataField();
                itemField.setFieldName("I_WT_USERID");
                itemField.setDataType(GlobalDataType.Int32);
                itemField.setFieldID(3);
                // Links this column by table name to FS_YW_BASE_USER. I_BWT_USERID below points to
                // the same table, and I_ROLEID points to FS_YW_SYSTEM_ROLE.
                itemField.setCodeTablePK("FS_YW_BASE_USER");
                itemField.setFieldAliasName("委托人ID");
                itemField.setCanShow(true);
                fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
                
                
                itemField = new MetadataField();
                itemField.setFieldName("I_BWT_USERID");
                itemField.setDataType(GlobalDataType.Int32);
                itemField.setFieldID(4);
                itemField.setFieldAliasName("被委托者ID");
				itemField.setCodeTablePK("FS_YW_BASE_USER");
                itemField.setCanShow(true);
                fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
                
                itemField = new MetadataField();
                itemField.setFieldName("I_ROLEID");
                itemField.setDataType(GlobalDataType.Int32);
                itemField.setFieldID(5);
                itemField.setCodeTablePK("FS_YW_SYSTEM_ROLE");
                itemField.setFieldAliasName("角色ID");
                itemField.setCanShow(true);
                fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
				
		    }
			return fields;
		}

		/**
		 * Returns null because no relation is declared for this table; base info below is handled
		 * the same way.
		 */
		@Override
		public RelationNode getTableRelation() {
			return null;
		}

		@Override
		public String getBaseInfo() {
			return null;
		}

		@Override
		public String MetadataTableAliasName() {
			return "系统委托表";
			
		}
	
}
