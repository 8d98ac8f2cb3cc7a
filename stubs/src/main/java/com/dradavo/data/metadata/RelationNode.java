package com.dradavo.data.metadata;

import java.util.HashMap;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 表的关系节点：子表名 -> 关系。
 */
public class RelationNode {
	private final String tableName;
	private final HashMap<String, RelationInfo> childRelationNode = new HashMap<String, RelationInfo>();

	public RelationNode(String tableName) {
		this.tableName = tableName;
	}

	public HashMap<String, RelationInfo> getChildRelationNode() {
		return childRelationNode;
	}
}
