package com.dradavo.data.metadata;

import java.util.HashMap;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 表之间的关系(外键字段对应)。
 */
public class RelationInfo {
	public HashMap<String, String> Foreignkey;
	public RelationStrength RelationStrength;
	public RelationType RelationType;
	public String metadataTableAliasName;
}
