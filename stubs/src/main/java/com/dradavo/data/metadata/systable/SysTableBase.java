package com.dradavo.data.metadata.systable;

import com.dradavo.core.exception.ServiceException;
import com.dradavo.core.spring.SpringBeanFactory;
import com.dradavo.data.general.IQueryFilter;
import com.dradavo.data.general.RowBase;
import com.dradavo.data.general.TableType;
import com.dradavo.data.metadata.IMetadataTable;
import com.dradavo.data.service.BaseService;

import java.util.List;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 系统表元数据服务的基类：表名来自构造函数，查询交给 BaseService。
 */
public abstract class SysTableBase implements ISystemTable, IMetadataTable {
	private final String tableName;

	protected SysTableBase(String tableName) {
		this.tableName = tableName;
	}

	public String getMetadataTableName() {
		return tableName;
	}

	public List<RowBase> getEntityList(IQueryFilter queryFilter) throws ServiceException {
		return SpringBeanFactory.getBean(BaseService.class).getEntityList(tableName, queryFilter);
	}

	public String MetadataTableAliasName() {
		return tableName;
	}

	public String getMetadataTableAliasName() {
		return MetadataTableAliasName();
	}

	public TableType getTableType() {
		return TableType.Table;
	}

	public String getIDFieldName() {
		return null;
	}

	public String getCaptionFieldName() {
		return null;
	}

	public String getCodeFieldName() {
		return null;
	}

	public String getPIDFieldName() {
		return null;
	}

	public boolean getIsCodeTable() {
		return false;
	}

	public boolean getIsTreeTable() {
		return false;
	}
}
