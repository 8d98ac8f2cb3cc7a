/*
 * Describes the dictionary table FS_YW_DIC and is registered as the Spring bean "FS_YW_DIC".
 * getTableFields builds a column map once, keyed by upper-cased, trimmed names. getTableRelation
 * builds a relation node once, which makes FS_YW_DIC_FILEDS a one-to-many child joined on I_DICID.
 * The class also declares itself a code table whose value and identifier column is I_DICID and
 * whose caption column is C_TABLENAME. FS_YW_DIC_FILEDSService points its own I_DICID column back
 * at this table, so the two classes refer to each other's TABLE_NAME.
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

@Component("FS_YW_DIC")
public class FS_YW_DICService extends SysTableBase implements ISystemTable{
	
	
	public FS_YW_DICService() {
	      super(TABLE_NAME);
	}
	
	public static final String TABLE_NAME = "FS_YW_DIC";
	/**
	 * Cache filled by getTableFields; it is null until the first call.
	 */
	private HashMap<String, MetadataField> fields;
	/**
	 * Cache filled by getTableRelation on its first call and reused after that.
	 */
	private RelationNode relationNode;
	/**
	 * Synchronized, so concurrent first calls build the map only once and no caller sees it
	 * half-filled.
	 */
	@Override
	public synchronized HashMap<String, MetadataField> getTableFields() {
		 if (fields == null) {
	            fields = new HashMap<>();
	            MetadataField itemField = new MetadataField();
	            
	            itemField = new MetadataField();
	            itemField.setFieldName(FS_YW_DICEntity.FIELD_I_DICID);
	            itemField.setDataType(GlobalDataType.Int32);
	            itemField.setFieldID(2);
	            itemField.setFieldAliasName("主键");
	            itemField.setCanShow(true);
	            itemField.setIsAuto(true);
	            // Keys are upper-cased and trimmed; with these constant names, the key for this
	            // entry is "I_DICID".
	            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	            
	            itemField = new MetadataField();
	            itemField.setFieldName(FS_YW_DICEntity.FIELD_C_TABLENAME);
	            itemField.setDataType(GlobalDataType.String);
	            itemField.setFieldID(3);
	            itemField.setFieldAliasName("表名");
	            itemField.setCanShow(true);
	            itemField.setAllowNull(true);
	            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	            
	            itemField = new MetadataField();
	            itemField.setFieldName(FS_YW_DICEntity.FIELD_C_TABLEDBS);
	            itemField.setDataType(GlobalDataType.String);
	            itemField.setFieldID(4);
	            itemField.setFieldAliasName("标识");
	            itemField.setCanShow(true);
	            itemField.setAllowNull(true);
	            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	            
	            itemField = new MetadataField();
	            itemField.setFieldName(FS_YW_DICEntity.FIELD_C_TABLEURL);
	            itemField.setDataType(GlobalDataType.String);
	            itemField.setFieldID(4);
	            itemField.setFieldAliasName("地址");
	            itemField.setCanShow(true);
	            itemField.setAllowNull(true);
	            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	            
	            
	            itemField = new MetadataField();
	            itemField.setFieldName(FS_YW_DICEntity.FIELD_C_TABLECONTENT);
	            itemField.setDataType(GlobalDataType.String);
	            itemField.setFieldID(4);
	            itemField.setFieldAliasName("数据库名称");
	            itemField.setCanShow(true);
	            itemField.setAllowNull(true);
	            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	            
	            
	            
	            itemField = new MetadataField();
	            itemField.setFieldName(FS_YW_DICEntity.FIELD_I_SYSTEMID);
	            itemField.setDataType(GlobalDataType.Int32);
	            itemField.setFieldID(6);
	            itemField.setFieldAliasName("系统主键");
	            // Links I_SYSTEMID to the code table FS_YW_SYSTEM_INFO.
	            itemField.setCodeTablePK("FS_YW_SYSTEM_INFO");
	            itemField.setCanShow(true);
	            itemField.setAllowNull(true);
	            fields.put(itemField.getFieldName().toUpperCase().trim(), itemField);
	            
	           
	            
	          }
		return fields;
	}

	@Override
	public RelationNode getTableRelation() {
		
		// The node is built on the first call and the same instance is returned from then on.
		if (null == relationNode){
            relationNode = new RelationNode(TABLE_NAME);

            RelationInfo relationInfo=new RelationInfo();
            relationInfo.Foreignkey = new HashMap<>();
            // Pairs I_DICID with I_DICID; the column has the same name in parent and child, so the
            // map holds one entry.
            relationInfo.Foreignkey.put(FS_YW_DICEntity.FIELD_I_DICID, FS_YW_DICEntity.FIELD_I_DICID);
            // The relation is marked UpdateChild and OneToMore: one FS_YW_DIC row to many
            // FS_YW_DIC_FILEDS rows.
            relationInfo.RelationStrength = RelationStrength.UpdateChild;
            relationInfo.RelationType = RelationType.OneToMore;
            relationInfo.metadataTableAliasName = "字典表管理表";

            // The child is stored under the child table's name taken from FS_YW_DIC_FILEDSService,
            // so renaming that constant keeps this key in step.
            relationNode.getChildRelationNode().put(FS_YW_DIC_FILEDSService.TABLE_NAME, relationInfo);

        }
        return   relationNode;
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
	 * For code-table use, I_DICID supplies the code and C_TABLENAME supplies the caption shown for
	 * it.
	 */
	@Override
    public String getCodeFieldName() {
        return FS_YW_DICEntity.FIELD_I_DICID;
    }

    @Override
    public String getCaptionFieldName() {
        return FS_YW_DICEntity.FIELD_C_TABLENAME;
    }

    @Override
    public String getIDFieldName() {
        return FS_YW_DICEntity.FIELD_I_DICID;
    }
    
    /**
     * Returning true marks this table as a code table, which FS_YW_DIC_FILEDSService's I_DICID
     * column names through setCodeTablePK.
     */
    @Override
    public boolean getIsCodeTable() {
    	return true;
    }

}
