package com.dradavo.data.service;

import com.dradavo.core.exception.ServiceException;
import com.dradavo.core.session.SessionFactory;
import com.dradavo.data.general.GlobalParameter;
import com.dradavo.data.general.IQueryFilter;
import com.dradavo.data.general.IRow;
import com.dradavo.data.general.ITable;
import com.dradavo.data.general.IUpdateFilter;
import com.dradavo.data.general.RowBase;
import com.dradavo.data.general.interceptor.AbstractDbEditInterceptor;
import com.dradavo.data.general.interceptor.SimpleDataCache;
import com.dradavo.data.interceptor.DbEditType;
import com.dradavo.data.interceptor.InterceptorRegister;
import com.dradavo.data.metadata.IMetadataTable;
import com.dradavo.data.metadata.MetadataField;
import com.dradavo.data.metadata.systable.SysTableBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.sql.DataSource;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 通用数据服务：通过 JDBC 对任意表查询、新增、修改、删除，编辑前后执行 InterceptorRegister 中的拦截器。
 */
public class BaseService implements ApplicationContextAware {
	private static Logger logger = Logger.getLogger(BaseService.class);

	private DataSource dataSource;
	private ApplicationContext context;
	private Map<String, SysTableBase> metadataTables;

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public void setApplicationContext(ApplicationContext context) {
		this.context = context;
	}

	/** 查询：查询字段、where(参数按顺序绑定)、order by；可附加代码表标题字段和当前会话的数据权限 */
	public List<RowBase> getEntityList(String tableName, IQueryFilter queryFilter) throws ServiceException {
		String fields = isEmpty(queryFilter.getSelectFields()) ? "*" : queryFilter.getSelectFields();
		String where = addSecurityFilter(tableName, queryFilter.getWhereString(), queryFilter.getIsAddSecurityFilter());
		String sql = "SELECT " + fields + " FROM " + tableName + whereClause(where);
		if (!isEmpty(queryFilter.getOrderByString())) {
			sql += " ORDER BY " + queryFilter.getOrderByString();
		}
		List<RowBase> rows = query(sql, queryFilter.getWhereParameter());
		if (queryFilter.getAddCaptionField()) {
			addCaptionFields(tableName, rows);
		}
		return rows;
	}

	/** 新增一行，返回带生成主键的行 */
	@SuppressWarnings("rawtypes")
	public RowBase save(String tableName, Map map) throws ServiceException {
		RowBase row = toRow(map);
		ITable table = getTable(tableName);
		runInterceptors(true, table, row, DbEditType.Insert, null, null);
		List<String> fields = new ArrayList<String>(row.getOriginalObjects().keySet());
		fields.retainAll(getColumns(tableName));
		StringBuilder values = new StringBuilder();
		List<Object> params = new ArrayList<Object>();
		for (String field : fields) {
			values.append(values.length() == 0 ? "?" : ", ?");
			params.add(row.getByFieldName(field));
		}
		String sql = "INSERT INTO " + tableName + " (" + String.join(", ", fields) + ") VALUES (" + values + ")";
		logger.debug(sql);
		try (Connection conn = dataSource.getConnection();
				PreparedStatement ps = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			bind(ps, params.toArray());
			ps.executeUpdate();
			try (ResultSet keys = ps.getGeneratedKeys()) {
				ResultSetMetaData md = keys.getMetaData();
				if (keys.next()) {
					for (int i = 1; i <= md.getColumnCount(); i++) {
						row.setValue(md.getColumnLabel(i), keys.getObject(i));
					}
				}
			}
		} catch (SQLException e) {
			throw new ServiceException("新增[" + tableName + "]失败，原因：" + e.getMessage());
		}
		runInterceptors(false, table, row, DbEditType.Insert, null, null);
		return row;
	}

	/** 按 set 子句和 where 修改 */
	public Boolean update(String tableName, IUpdateFilter updateFilter) throws ServiceException {
		ITable table = getTable(tableName);
		runInterceptors(true, table, null, DbEditType.Update, null, updateFilter);
		String where = addSecurityFilter(tableName, updateFilter.getWhereString(), updateFilter.getIsAddSecurityFilter());
		int count = execute("UPDATE " + tableName + " SET " + updateFilter.getSetFields() + whereClause(where),
				updateFilter.getWhereParameter());
		runInterceptors(false, table, null, DbEditType.Update, null, updateFilter);
		return count > 0;
	}

	/** 按主键字段修改 map 中的其它字段 */
	@SuppressWarnings("rawtypes")
	public Boolean update(String tableName, Map map, String keyField) throws ServiceException {
		RowBase row = toRow(map);
		ITable table = getTable(tableName);
		runInterceptors(true, table, row, DbEditType.Update, null, null);
		List<String> fields = new ArrayList<String>(row.getOriginalObjects().keySet());
		fields.retainAll(getColumns(tableName));
		fields.remove(keyField.toUpperCase());
		if (fields.isEmpty()) {
			return false;
		}
		List<Object> params = new ArrayList<Object>();
		for (String field : fields) {
			params.add(row.getByFieldName(field));
		}
		params.add(row.getByFieldName(keyField));
		int count = execute("UPDATE " + tableName + " SET " + String.join(" = ?, ", fields) + " = ? WHERE " + keyField
				+ " = ?", params.toArray());
		runInterceptors(false, table, row, DbEditType.Update, null, null);
		return count > 0;
	}

	/** 按查询条件删除 */
	public boolean del(String tableName, IQueryFilter queryFilter) throws ServiceException {
		ITable table = getTable(tableName);
		runInterceptors(true, table, null, DbEditType.Delete, queryFilter, null);
		String where = addSecurityFilter(tableName, queryFilter.getWhereString(), queryFilter.getIsAddSecurityFilter());
		int count = execute("DELETE FROM " + tableName + whereClause(where), queryFilter.getWhereParameter());
		runInterceptors(false, table, null, DbEditType.Delete, queryFilter, null);
		return count > 0;
	}

	/** 对某表执行一条编辑语句 */
	public boolean executeSql(String tableName, String sql) throws ServiceException {
		ITable table = getTable(tableName);
		runInterceptors(true, table, null, DbEditType.Update, null, null);
		int count = execute(sql, null);
		runInterceptors(false, table, null, DbEditType.Update, null, null);
		return count > 0;
	}

	private List<RowBase> query(String sql, Object[] params) throws ServiceException {
		logger.debug(sql);
		List<RowBase> rows = new ArrayList<RowBase>();
		try (Connection conn = dataSource.getConnection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			bind(ps, params);
			try (ResultSet rs = ps.executeQuery()) {
				ResultSetMetaData md = rs.getMetaData();
				while (rs.next()) {
					RowBase row = new RowBase();
					for (int i = 1; i <= md.getColumnCount(); i++) {
						row.setValue(md.getColumnLabel(i), rs.getObject(i));
					}
					rows.add(row);
				}
			}
		} catch (SQLException e) {
			throw new ServiceException("查询失败：" + sql + "，原因：" + e.getMessage());
		}
		return rows;
	}

	private int execute(String sql, Object[] params) throws ServiceException {
		logger.debug(sql);
		try (Connection conn = dataSource.getConnection(); PreparedStatement ps = conn.prepareStatement(sql)) {
			bind(ps, params);
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new ServiceException("执行失败：" + sql + "，原因：" + e.getMessage());
		}
	}

	private void bind(PreparedStatement ps, Object[] params) throws SQLException {
		if (params == null) {
			return;
		}
		for (int i = 0; i < params.length; i++) {
			Object value = params[i] instanceof GlobalParameter ? ((GlobalParameter) params[i]).getValue() : params[i];
			ps.setObject(i + 1, value);
		}
	}

	/** 表的实际列名(大写) */
	private Set<String> getColumns(String tableName) throws ServiceException {
		Set<String> columns = new HashSet<String>();
		try (Connection conn = dataSource.getConnection();
				PreparedStatement ps = conn.prepareStatement("SELECT * FROM " + tableName + " WHERE 1 = 0");
				ResultSet rs = ps.executeQuery()) {
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
				columns.add(rs.getMetaData().getColumnLabel(i).toUpperCase());
			}
		} catch (SQLException e) {
			throw new ServiceException("读取[" + tableName + "]的列失败，原因：" + e.getMessage());
		}
		return columns;
	}

	/** 把当前会话中该表的数据权限(SQLList)与 where 相与 */
	private String addSecurityFilter(String tableName, String where, boolean isAddSecurityFilter) throws ServiceException {
		Object sqlList = isAddSecurityFilter ? SessionFactory.getSession().getObject("SQLList") : null;
		if (!(sqlList instanceof Map)) {
			return where;
		}
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) sqlList).entrySet()) {
			if (!tableName.equalsIgnoreCase(String.valueOf(entry.getKey()))) {
				continue;
			}
			for (Object rule : (Collection<?>) entry.getValue()) {
				String sql;
				try {
					sql = BeanUtils.getProperty(rule, "sql");
				} catch (Exception e) {
					throw new ServiceException("读取数据权限失败，原因：" + e.getMessage());
				}
				if (!isEmpty(sql)) {
					where = isEmpty(where) ? "(" + sql + ")" : "(" + where + ") AND (" + sql + ")";
				}
			}
		}
		return where;
	}

	/** 有代码表的字段，加上 字段_DESC 为代码表中的标题 */
	private void addCaptionFields(String tableName, List<RowBase> rows) throws ServiceException {
		SysTableBase metadata = getMetadataTable(tableName);
		if (metadata == null || rows.isEmpty()) {
			return;
		}
		for (MetadataField field : metadata.getTableFields().values()) {
			String fieldName = field.getFieldName().toUpperCase();
			Map<String, String> captions = field.getCodeTablePK() == null ? null : getCaptions(field.getCodeTablePK());
			if (captions == null) {
				continue;
			}
			for (RowBase row : rows) {
				if (row.getOriginalObjects().containsKey(fieldName)) {
					Object id = row.getByFieldName(fieldName);
					row.setValue(fieldName + "_DESC", id == null ? null : captions.get(id.toString()));
				}
			}
		}
	}

	private Map<String, String> getCaptions(String codeTable) throws ServiceException {
		Map<String, String> captions = SimpleDataCache.getCodeTable(codeTable);
		SysTableBase metadata = getMetadataTable(codeTable);
		if (captions != null || metadata == null || metadata.getIDFieldName() == null
				|| metadata.getCaptionFieldName() == null) {
			return captions;
		}
		captions = new HashMap<String, String>();
		String idField = metadata.getIDFieldName();
		String captionField = metadata.getCaptionFieldName();
		for (RowBase row : query("SELECT " + idField + ", " + captionField + " FROM " + codeTable, null)) {
			Object caption = row.getByFieldName(captionField);
			captions.put(String.valueOf(row.getByFieldName(idField)), caption == null ? null : caption.toString());
		}
		SimpleDataCache.putCodeTable(codeTable, captions);
		return captions;
	}

	/** 表名对应的元数据服务，没有时返回null */
	private SysTableBase getMetadataTable(String tableName) {
		if (metadataTables == null) {
			Map<String, SysTableBase> tables = new HashMap<String, SysTableBase>();
			if (context != null) {
				for (SysTableBase table : context.getBeansOfType(SysTableBase.class).values()) {
					tables.put(table.getMetadataTableName().toUpperCase(), table);
				}
			}
			metadataTables = tables;
		}
		return metadataTables.get(tableName.toUpperCase());
	}

	private ITable getTable(String tableName) {
		SysTableBase metadata = getMetadataTable(tableName);
		IMetadataTable metadataTable = metadata != null ? metadata : () -> tableName;
		return () -> metadataTable;
	}

	private void runInterceptors(boolean before, ITable table, IRow row, DbEditType editType, IQueryFilter queryFilter,
			IUpdateFilter updateFilter) throws ServiceException {
		String tableName = table.getMetadataTable().getMetadataTableName();
		for (AbstractDbEditInterceptor interceptor : InterceptorRegister.getDbInterceptors(tableName)) {
			if (before) {
				interceptor.beforeDbEditOption(table, row, editType, queryFilter, updateFilter);
			} else {
				interceptor.afterDbEditOption(table, row, editType, queryFilter, updateFilter);
			}
		}
		if (!before) {
			SimpleDataCache.clearCache(tableName);
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private RowBase toRow(Map map) {
		RowBase row = new RowBase();
		for (Object key : map.keySet()) {
			row.setValue(key.toString(), map.get(key));
		}
		return row;
	}

	private static boolean isEmpty(String text) {
		return text == null || text.trim().isEmpty();
	}

	private static String whereClause(String where) {
		return isEmpty(where) ? "" : " WHERE " + where;
	}
}
