package com.dradavo.safe.model.system;

import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.metadata.MetadataField;
import com.dradavo.data.metadata.RelationNode;
import com.dradavo.data.metadata.systable.ISystemTable;
import com.dradavo.data.metadata.systable.SysTableBase;

import java.util.HashMap;

import org.springframework.stereotype.Component;

/**
 * 系统GIS业务图层表
 */
@Component("SystemGISLayersService")
public class SystemGISLayersService extends SysTableBase implements ISystemTable {

	public static final String TABLE_NAME = "FS_YW_SYSTEM_GISLAYERS";
	
	public SystemGISLayersService() {
		super(TABLE_NAME);
	}

	/**
	 * Column cache. It is filled once under the method's lock and shared by all callers.
	 */
	private HashMap<String, MetadataField> fields;

		
		@Override
		public synchronized HashMap<String, MetadataField> getTableFields() {
			if (fields == null) {
				fields = new HashMap<String, MetadataField>();
				MetadataField itemField = new MetadataField();
				
				itemField = new MetadataField();
				itemField.setFieldName("I_LAYERID");
				itemField.setDataType(GlobalDataType.Int32);
				itemField.setFieldID(2);
				itemField.setFieldAliasName("专题数据主键");
				itemField.setCanShow(true);
				itemField.setIsAuto(true);
				itemField.setIsKey(true);
				// The key is the upper-cased, trimmed field name, so "I_LAYERID" is the lookup key
				// for this entry.
				fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
				
				itemField = new MetadataField();
				itemField.setFieldName("C_LAYERNBS");
				itemField.setDataType(GlobalDataType.String);
				itemField.setFieldID(3);
				itemField.setFieldAliasName("");
				itemField.setCanShow(true);
				itemField.setAllowNull(true);
				fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
				itemField = new MetadataField();
				itemField.setFieldName("C_LAYERNAME");
				itemField.setDataType(GlobalDataType.String);
				itemField.setFieldID(4);
				itemField.setFieldAliasName("图层名称");
				itemField.setCanShow(true);
				itemField.setAllowNull(true);
				fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
				itemField = new MetadataField();
				itemField.setFieldName("I_PID");
				itemField.setDataType(GlobalDataType.Int32);
				itemField.setFieldID(5);
				// The alias records that -1 marks a top-level node, which matches the entity's
				// field comment.
				itemField.setFieldAliasName("父节点ID -1代表顶级节点");
				itemField.setCanShow(true);
				itemField.setAllowNull(true);
				fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
				itemField = new MetadataField();
				itemField.setFieldName("I_SYSTEMID");
				itemField.setDataType(GlobalDataType.Int32);
				itemField.setFieldID(6);
				itemField.setFieldAliasName("系统主键");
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


		@Override
		public String MetadataTableAliasName() {
			
			return "";
			
		}

		@Override
		public String getBaseInfo() {
			return null;
		}

		/**
		 * The code field and the id field are the same generated key, and getCaptionFieldName
		 * names C_LAYERNAME as the text paired with it.
		 */
		@Override
		public String getCodeFieldName() {
			return "I_LAYERID";
		}

		@Override
		public String getCaptionFieldName() {
			return "C_LAYERNAME";
		}

		@Override
		public String getIDFieldName() {
			return "I_LAYERID";
		}

		@Override
		public boolean getIsCodeTable() {
			return true;
		}

	
}
