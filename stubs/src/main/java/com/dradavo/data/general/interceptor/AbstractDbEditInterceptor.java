package com.dradavo.data.general.interceptor;

import com.dradavo.core.exception.ServiceException;
import com.dradavo.data.general.IQueryFilter;
import com.dradavo.data.general.IRow;
import com.dradavo.data.general.ITable;
import com.dradavo.data.general.IUpdateFilter;
import com.dradavo.data.interceptor.DbEditType;
import com.dradavo.data.interceptor.InterceptorType;

import java.util.ArrayList;
import java.util.List;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 数据库编辑拦截器：编辑前后执行；没有注册表名时作用于所有表。
 */
public abstract class AbstractDbEditInterceptor {
	private int index;
	private final List<String> tableNames = new ArrayList<String>();

	public void setIndex(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void regTableName(String tableName) {
		tableNames.add(tableName.toUpperCase());
	}

	public boolean isForTable(String tableName) {
		return tableNames.isEmpty() || tableNames.contains(tableName.toUpperCase());
	}

	public InterceptorType getInterceptorType() {
		return InterceptorType.Edit;
	}

	public abstract String getInterceptorName();

	public abstract void beforeDbEditOption(ITable table, IRow editEntity, DbEditType editType,
			IQueryFilter queryFilter, IUpdateFilter updateFilter) throws ServiceException;

	public abstract void afterDbEditOption(ITable table, IRow editEntity, DbEditType editType,
			IQueryFilter queryFilter, IUpdateFilter updateFilter) throws ServiceException;
}
