package com.dradavo.data.general;

import com.dradavo.data.metadata.IMetadataTable;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 编辑中的表，交给拦截器。
 */
public interface ITable {
	IMetadataTable getMetadataTable();
}
