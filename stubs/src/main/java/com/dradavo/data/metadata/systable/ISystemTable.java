package com.dradavo.data.metadata.systable;

import com.dradavo.data.metadata.MetadataField;
import com.dradavo.data.metadata.RelationNode;

import java.util.HashMap;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 系统表元数据。
 */
public interface ISystemTable {
	HashMap<String, MetadataField> getTableFields();

	RelationNode getTableRelation();

	String getBaseInfo();
}
