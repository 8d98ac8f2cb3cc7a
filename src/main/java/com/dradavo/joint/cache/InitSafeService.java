/*
 * Builds in-memory permission caches in SafeCache from database tables, and turns a login name
 * into session attributes that describe what that user may see and do. The servlet constructor
 * copies Spring service beans into static fields, and every static method uses them, so an
 * instance must be constructed before any loader or getRoles runs. Each loader fills one or two
 * caches and skips the work when its caches are already set. InitRoleData runs all the loaders.
 * getRoles fills any missing caches, collects the user's roles, merges each role's cached
 * permissions through getFunctionAndSQLByRole and stores the results in the session.
 */
package com.dradavo.joint.cache;

import com.dradavo.core.SuperAdmin;
import com.dradavo.core.exception.ServiceException;
import com.dradavo.core.session.SessionFactory;
import com.dradavo.core.spring.SpringBeanFactory;
import com.dradavo.core.util.StringUtils;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.IQueryFilter;
import com.dradavo.data.general.QueryFilter;
import com.dradavo.data.general.RowBase;
import com.dradavo.joint.resouces.model.DataresourcesDataModel;
import com.dradavo.joint.resouces.model.DataresourcesModel;
import com.dradavo.joint.resouces.model.FunctionDataModel;
import com.dradavo.joint.resouces.model.GisLayerDataModel;
import com.dradavo.joint.resouces.model.ScopeDataModel;
import com.dradavo.joint.resouces.model.UserDataModel;
import com.dradavo.safe.model.resource.SystemDataFieldService;
import com.dradavo.safe.model.resource.SystemInfoService;
import com.dradavo.safe.model.system.SystemDelegateService;
import com.dradavo.safe.model.system.SystemFunctionService;
import com.dradavo.safe.model.system.SystemGISLayersService;
import com.dradavo.safe.model.system.SystemRoleQXService;
import com.dradavo.safe.model.system.SystemRoleSQLService;
import com.dradavo.safe.model.system.SystemRoleService;
import com.dradavo.safe.model.system.SystemUserRoleService;
import com.dradavo.safe.model.system.SystemUserService;
import com.dradavo.safe.model.system.SystemZQService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.log4j.Logger;

/**
 * loadOnStartup = 10 makes the servlet container create this servlet when the application starts,
 * so the constructor assigns the static service fields before any request arrives.
 */
@WebServlet(name = "initSafeServlet",
		urlPatterns = "/initSafeServlet", loadOnStartup = 10)
public class InitSafeService extends HttpServlet {
	private static final long serialVersionUID = 1L;
	
	static Logger logger = Logger.getLogger(InitSafeService.class);

	/**
	 * Service references shared by all static methods. They stay null until the constructor
	 * assigns them, so a loader called earlier fails inside its try block and leaves its cache
	 * unset.
	 */
	static SystemInfoService systemInfoService;

	static SystemUserRoleService systemUserRoleService;

	static SystemUserService systemUserService;

	static SystemDelegateService systemDelegateService;

	static SystemFunctionService systemFunctionService;

	static SystemGISLayersService systemGISLayersService;

	static SystemDataFieldService systemDataFieldService;

	static SystemRoleService systemRoleService;

	static SystemRoleQXService systemRoleQXService;

	static SystemRoleSQLService systemRoleSQLService;

	static SystemZQService systemZQService;

	/**
	 * Looks up each bean by type from SpringBeanFactory. The targets are static, so every new
	 * instance reassigns all eleven fields.
	 */
	public InitSafeService() {
		systemInfoService = SpringBeanFactory
				.getBean(SystemInfoService.class);
		systemUserRoleService = SpringBeanFactory
				.getBean(SystemUserRoleService.class);
		systemUserService = SpringBeanFactory
				.getBean(SystemUserService.class);
		systemDelegateService = SpringBeanFactory
				.getBean(SystemDelegateService.class);
		systemFunctionService = SpringBeanFactory
				.getBean(SystemFunctionService.class);
		systemGISLayersService = SpringBeanFactory
				.getBean(SystemGISLayersService.class);
		systemDataFieldService = SpringBeanFactory
				.getBean(SystemDataFieldService.class);
		systemRoleService = SpringBeanFactory
				.getBean(SystemRoleService.class);
		systemRoleQXService = SpringBeanFactory
				.getBean(SystemRoleQXService.class);
		systemRoleSQLService = SpringBeanFactory
				.getBean(SystemRoleSQLService.class);
		systemZQService = SpringBeanFactory.getBean(SystemZQService.class);
	}

	// 重新加载权限
	public static void reloadRoleData() {
		// 清空缓存
		SafeCache.clearCache();
		// 重新初始化
		InitRoleData();
	}

	/**
	 * Runs the eight loaders in a fixed order, although none of them reads another loader's cache.
	 * Each loader catches its own exceptions, so a failure leaves only that loader's caches unset
	 * and the later loaders still run. When every cache is already set, this call does no database
	 * work.
	 */
	public static void InitRoleData() {
		// 初始化系统数据
		initSysInfo();

		// 初始化系统用户信息
		initSysUser();

		// 初始化系统委托数据
		initWtData();

		// 初始化SQL权限数据
		initSQLData();

		// 初始化功能数据
		initFunctionData();

		// 初始化图层数据
		initLayersData();

		// 初始化政区(作用域)数据
		initScopeData();
		
		// 初始化GIS查询条件数据
		initLayerQueryConditionData();
	}

	// 初始化系统信息
	public static void initSysInfo() {
		// A non-null map, even an empty one, counts as loaded, so the method returns without
		// querying. The map is published only after every row has been read, so a failure partway
		// through leaves the cache null and the next call tries again.
		try {
			HashMap<String, RowBase> sysInfoCache = SafeCache
					.getSysInfoCache();
			if (sysInfoCache != null) {
				return;
			}
			logger.info("初始化注册系统信息");
			List<RowBase> tables = systemInfoService
					.getEntityList(new QueryFilter());
			sysInfoCache = new HashMap<String, RowBase>();
			if (tables != null) {
				for (RowBase row : tables) {
					// Rows are keyed by C_SYSBH. When two rows share a number, the first one read
					// is kept and later ones are dropped.
					String sysBH = (String) row.getValue(GlobalDataType.String,
							"C_SYSBH");
					if (!sysInfoCache.containsKey(sysBH)) {
						sysInfoCache.put(sysBH, row);
					}
				}
			}
			SafeCache.setSysInfoCache(sysInfoCache);
		} catch (Exception e) {
			e.printStackTrace();
			logger.info("初始化注册系统信息，原因：" + e.getMessage());
		}
	}

	// 初始化系统用户信息
	public static void initSysUser() {
		// Builds the username-to-row map that getUserModel reads at login, keyed by C_USERNAME; on
		// duplicates the first row wins. A user added to the table after this map is published is
		// not found until the cache is cleared and rebuilt.
		try {
			HashMap<String, RowBase> sysUserCache = SafeCache
					.getSysUserCache();
			if (sysUserCache != null) {
				return;
			}
			logger.info("初始化系统用户信息");
			List<RowBase> tables = systemUserService
					.getEntityList(new QueryFilter());
			sysUserCache = new HashMap<String, RowBase>();
			if (tables != null) {
				for (RowBase row : tables) {
					String _username = (String) row.getValue(
							GlobalDataType.String, "C_USERNAME");
					if (!sysUserCache.containsKey(_username)) {
						sysUserCache.put(_username, row);
					}
				}
			}
			SafeCache.setSysUserCache(sysUserCache);
		} catch (Exception e) {
			logger.info("初始化系统用户信息，原因：" + e.getMessage());
		}
	}

	// 初始化系统委托角色数据
	@SuppressWarnings("unchecked")
	public static void initWtData() {
		// Groups delegation rows by the delegated user id in I_BWT_USERID; each entry lists the
		// role ids from I_ROLEID in the order they were read, and a duplicate row adds the same
		// role id twice. For example, rows (u1, r2) and (u1, r5) give {u1: [r2, r5]}. getRoles
		// looks this map up with the logged-in user's id.
		try {
			HashMap<String, List<String>> wtCache = SafeCache
					.getRoleWTCache();
			if (wtCache != null) {
				return;
			}
			logger.info("初始化角色委托数据");
			List<RowBase> tables = systemDelegateService
					.getEntityList(new QueryFilter());
			wtCache = new HashMap<String, List<String>>();
			if (tables != null) {
				for (RowBase row : tables) {
					String bwtUserID = (String) row.getValue(
							GlobalDataType.String, "I_BWT_USERID");
					String wtRoleID = (String) row.getValue(
							GlobalDataType.String, "I_ROLEID");
					List<String> rowList = null;
					if (wtCache.containsKey(bwtUserID)) {
						rowList = wtCache.get(bwtUserID);
					} else {
						rowList = new ArrayList<String>();
						wtCache.put(bwtUserID, rowList);
					}
					rowList.add(wtRoleID);
				}
			}
			SafeCache.setRoleWTCache(wtCache);
		} catch (Exception e) {
			logger.info("初始化角色委托数据失败，原因：" + e.getMessage());
			e.printStackTrace();
		}
	}

	// 初始化SQL权限数据
	@SuppressWarnings("unchecked")
	public static void initSQLData() {
		// Builds a two-level map: role id, then table name from C_TABLENAME, then the list of SQL
		// rule models for that pair, so a role can hold several rules for one table. For example,
		// two rows for role 4 on table T and one row for role 4 on table U give {4: {T: [m1, m2],
		// U: [m3]}}.
		try {
			HashMap<String, HashMap<String, ArrayList<DataresourcesDataModel>>> roleSQLCache = SafeCache
					.getRoleSqlCache();
			if (roleSQLCache != null) {
				return;
			}
			logger.info("初始化角色数据权限数据");
			List<RowBase> tables = systemRoleSQLService
					.getEntityList(new QueryFilter());
			roleSQLCache = new HashMap<String, HashMap<String, ArrayList<DataresourcesDataModel>>>();
			if (tables != null) {
				for (RowBase row : tables) {
					String roleID = row.getByFieldName("I_ROLEID").toString();
					String _TableID = row.getByFieldName("C_TABLENAME")
							.toString();
					DataresourcesDataModel dataResourcesModel = new DataresourcesDataModel();
					// Name and code both take the table name. A missing name or SQL value becomes
					// an empty string rather than null.
					dataResourcesModel
							.setName((row.getByFieldName("C_TABLENAME") == null) ? "" : row
									.getByFieldName("C_TABLENAME").toString());
					dataResourcesModel
							.setCode((row.getByFieldName("C_TABLENAME") == null) ? "" : row
									.getByFieldName("C_TABLENAME").toString());
					dataResourcesModel
							.setSql((row.getByFieldName("C_SQL") == null) ? ""
									: row.getByFieldName("C_SQL").toString());
					HashMap<String, ArrayList<DataresourcesDataModel>> _mapSQL = null;
					if (roleSQLCache.containsKey(roleID)) {
						_mapSQL = roleSQLCache.get(roleID);
					} else {
						_mapSQL = new HashMap<String, ArrayList<DataresourcesDataModel>>();
						roleSQLCache.put(roleID, _mapSQL);
					}
					ArrayList<DataresourcesDataModel> sqlList = null;
					if (_mapSQL.containsKey(_TableID)) {
						sqlList = _mapSQL.get(_TableID);
					} else {
						sqlList = new ArrayList<DataresourcesDataModel>();
						_mapSQL.put(_TableID, sqlList);
					}
					sqlList.add(dataResourcesModel);
				}
			}
			SafeCache.setRoleSqlCache(roleSQLCache);
		} catch (Exception e) {
			logger.info("初始化角色数据权限数据失败，原因：" + e.getMessage());
		}
	}

	// 初始化功能数据
	@SuppressWarnings("unchecked")
	public static void initFunctionData() {
		// Returns early only when both the function map and the role-function map are set. If
		// either one is missing, both are rebuilt from the database and published again.
		try {
			HashMap<String, FunctionDataModel> functionCache = SafeCache
					.getFunctionCache();
			HashMap<String, List<FunctionDataModel>> roleFunctionCache = SafeCache
					.getRoleFunctionCache();
			if (functionCache != null && roleFunctionCache != null) {
				return;
			}
			logger.info("初始化所有功能数据");
			List<RowBase> tables = systemFunctionService
					.getEntityList(new QueryFilter());
			functionCache = new HashMap<String, FunctionDataModel>();
			if (tables != null) {
				for (RowBase row : tables) {
					// functionCache is keyed by I_FUNCTIONID and keeps the first row for a
					// repeated id. It must be complete before the role rows below are processed,
					// because they look up functions in it.
					String functionID = (String) row.getValue(
							GlobalDataType.String, "I_FUNCTIONID");
					FunctionDataModel funModel = convertFunctionModel(row);

					if (!functionCache.containsKey(functionID)) {
						functionCache.put(functionID, funModel);
					}
				}
			}
			SafeCache.setFunctionCache(functionCache);

			logger.info("初始化角色与功能数据");
			IQueryFilter queryFilter = new QueryFilter();
			// The same permission table feeds four loaders. Each one chooses its rows by a
			// different I_TABLEDNAME value (0 here, and 2, 3 and 4 in the others) together with
			// I_TYPE = 0. Rows are ordered by role id, so each role's functions come out together.
			queryFilter
					.setWhereString("I_TABLEDNAME = 0 AND I_TYPE = 0");
			queryFilter.setOrderByString("I_ROLEID");
			tables = systemRoleQXService.getEntityList(queryFilter);
			roleFunctionCache = new HashMap<String, List<FunctionDataModel>>();
			if (tables != null) {
				for (RowBase row : tables) {
					String roleID = (String) row.getValue(
							GlobalDataType.String, "I_ROLEID");
					String _functionID = (String) row.getValue(
							GlobalDataType.String, "I_TABLEID");
					String _state = (String) row.getValue(
							GlobalDataType.String, "I_TYPE");
					FunctionDataModel _funRow = new FunctionDataModel();
					// Skips permission rows that point at a function id missing from
					// functionCache.
					if (null == functionCache.get(_functionID)) {
						continue;
					}
					// Copies the cached model into a fresh object, so setting the state for one
					// role does not change the shared cached function. BeanUtils takes the
					// destination first and the source second.
					BeanUtils.copyProperties(_funRow,
							functionCache.get(_functionID));
					// The state comes from the row's I_TYPE, which the where clause limits to 0.
					_funRow.setState(_state);
					List<FunctionDataModel> rowList = null;
					if (roleFunctionCache.containsKey(roleID)) {
						rowList = roleFunctionCache.get(roleID);
					} else {
						rowList = new ArrayList<FunctionDataModel>();
						roleFunctionCache.put(roleID, rowList);
					}
					rowList.add(_funRow);
				}
			}
			SafeCache.setRoleFunctionCache(roleFunctionCache);
		} catch (Exception e) {
			e.printStackTrace();
			logger.info("初始化角色与功能数据失败，原因：" + e.getMessage());
		}
	}

	/**
	 * Maps one function row to a model and turns each missing column into an empty string.
	 */
	private static FunctionDataModel convertFunctionModel(RowBase row) {
		FunctionDataModel funModel = new FunctionDataModel();
		funModel.setId((row.getByFieldName("I_FUNCTIONID") == null) ? ""
				: row.getByFieldName("I_FUNCTIONID").toString());
		funModel.setName((row.getByFieldName("C_FUNCTIONNAME") == null) ? ""
				: row.getByFieldName("C_FUNCTIONNAME").toString());
		funModel.setBh((row.getByFieldName("C_FUNCTIONBH") == null) ? "" : row
				.getByFieldName("C_FUNCTIONBH").toString());
		funModel.setPid((row.getByFieldName("I_PID") == null) ? "" : row
				.getByFieldName("I_PID").toString());
		funModel.setDesc((row.getByFieldName("C_FUNCTIONDES") == null) ? ""
				: row.getByFieldName("C_FUNCTIONDES").toString());
		funModel.setUrl((row.getByFieldName("C_FUNCTIONURL") == null) ? ""
				: row.getByFieldName("C_FUNCTIONURL").toString());
		funModel.setMark((row.getByFieldName("C_FUNCTIONMARK") == null) ? ""
				: row.getByFieldName("C_FUNCTIONMARK").toString());
		// The state first holds the function id itself; the per-role copies built in
		// initFunctionData overwrite it with I_TYPE.
		funModel.setState(row.getByFieldName("I_FUNCTIONID").toString());
		return funModel;
	}

	// 初始化图层数据结构
	@SuppressWarnings("unchecked")
	public static void initLayersData() {
		// Like initFunctionData, returns only when both layer caches are set. Unlike it, the role
		// lists below hold the cached layer objects themselves, so one instance can appear under
		// several roles, and a role with two rows for one layer lists that layer twice.
		try {
			HashMap<String, GisLayerDataModel> sysLayersCache = SafeCache
					.getSysLayersCache();
			HashMap<String, List<GisLayerDataModel>> roleLayersCache = SafeCache
					.getRoleLayersCache();
			if (sysLayersCache != null && roleLayersCache != null) {
				return;
			}
			logger.info("初始化所有图层数据");
			List<RowBase> tables = systemGISLayersService
					.getEntityList(new QueryFilter());
			sysLayersCache = new HashMap<String, GisLayerDataModel>();
			if (tables != null) {
				for (RowBase row : tables) {
					// Layers are keyed by I_LAYERID; on duplicates the first row wins.
					String layerID = (String) row.getValue(
							GlobalDataType.String, "I_LAYERID");
					GisLayerDataModel layerModel = convertLayerModel(row);
					if (!sysLayersCache.containsKey(layerID)) {
						sysLayersCache.put(layerID, layerModel);
					}
				}
			}
			SafeCache.setSysLayersCache(sysLayersCache);

			logger.info("初始化角色与图层数据");
			IQueryFilter queryFilter = new QueryFilter();
			// No order is set here, so each role's list follows whatever order the service
			// returns.
			queryFilter.setWhereString("I_TABLEDNAME = 2 AND I_TYPE = 0");
			tables = systemRoleQXService.getEntityList(queryFilter);
			roleLayersCache = new HashMap<String, List<GisLayerDataModel>>();
			if (tables != null) {
				for (RowBase row : tables) {
					String roleID = (String) row.getValue(
							GlobalDataType.String, "I_ROLEID");
					String _layerID = (String) row.getValue(
							GlobalDataType.String, "I_TABLEID");

					// Skips permission rows that name a layer missing from sysLayersCache.
					GisLayerDataModel _layerRow = sysLayersCache.get(_layerID);
					if (_layerRow == null) {
						continue;
					}
					List<GisLayerDataModel> rowList = null;
					if (roleLayersCache.containsKey(roleID)) {
						rowList = roleLayersCache.get(roleID);
					} else {
						rowList = new ArrayList<GisLayerDataModel>();
						roleLayersCache.put(roleID, rowList);
					}
					rowList.add(_layerRow);
				}
			}
			SafeCache.setRoleLayersCache(roleLayersCache);
		} catch (Exception e) {
			logger.info("初始化角色与图层数据失败，原因：" + e.getMessage());
		}
	}

	/**
	 * The layer code comes from C_LAYERNBS; missing columns become empty strings.
	 */
	private static GisLayerDataModel convertLayerModel(RowBase row) {
		GisLayerDataModel layerModel = new GisLayerDataModel();
		layerModel.setName((row.getByFieldName("C_LAYERNAME") == null) ? ""
				: row.getByFieldName("C_LAYERNAME").toString());
		layerModel.setBh((row.getByFieldName("C_LAYERNBS") == null) ? "" : row
				.getByFieldName("C_LAYERNBS").toString());
		layerModel.setId((row.getByFieldName("I_LAYERID") == null) ? "" : row
				.getByFieldName("I_LAYERID").toString());
		layerModel.setPid((row.getByFieldName("I_PID") == null) ? "" : row
				.getByFieldName("I_PID").toString());
		return layerModel;
	}

	// 初始化政区(作用域)数据结构
	@SuppressWarnings("unchecked")
	public static void initScopeData() {
		// Builds scopes in the same two steps as initLayersData. First, all scope rows are keyed
		// by I_XZQID, keeping the first row on duplicates. Then roles are mapped to the cached
		// scope objects through permission rows with I_TABLEDNAME = 3, skipping rows that name an
		// unknown scope.
		try {
			HashMap<String, ScopeDataModel> scopeDataCache = SafeCache
					.getScopeDataCache();
			HashMap<String, List<ScopeDataModel>> roleScopeDataCache = SafeCache
					.getRoleScopeDataCache();
			if (scopeDataCache != null && roleScopeDataCache != null) {
				return;
			}
			logger.info("初始化所有政区(作用域)数据");
			List<RowBase> tables = systemZQService
					.getEntityList(new QueryFilter());
			scopeDataCache = new HashMap<String, ScopeDataModel>();
			if (tables != null) {
				for (RowBase row : tables) {
					String xzqID = (String) row.getValue(
							GlobalDataType.String, "I_XZQID");
					ScopeDataModel zqModel = convertScopeModel(row);
					if (!scopeDataCache.containsKey(xzqID)) {
						scopeDataCache.put(xzqID, zqModel);
					}
				}
			}
			SafeCache.setScopeDataCache(scopeDataCache);

			logger.info("初始化角色与政区(作用域)数据");
			IQueryFilter queryFilter = new QueryFilter();
			queryFilter.setWhereString("I_TABLEDNAME = 3 AND I_TYPE = 0");
			tables = systemRoleQXService.getEntityList(queryFilter);
			roleScopeDataCache = new HashMap<String, List<ScopeDataModel>>();
			if (tables != null) {
				for (RowBase row : tables) {
					String roleID = (String) row.getValue(
							GlobalDataType.String, "I_ROLEID");
					String _scopeID = (String) row.getValue(
							GlobalDataType.String, "I_TABLEID");

					ScopeDataModel _scopeRow = scopeDataCache.get(_scopeID);
					if (_scopeRow == null) {
						continue;
					}

					List<ScopeDataModel> rowList = null;
					if (roleScopeDataCache.containsKey(roleID)) {
						rowList = roleScopeDataCache.get(roleID);
					} else {
						rowList = new ArrayList<ScopeDataModel>();
						roleScopeDataCache.put(roleID, rowList);
					}
					rowList.add(_scopeRow);
				}
			}
			SafeCache.setRoleScopeDataCache(roleScopeDataCache);
		} catch (Exception e) {
			logger.info("初始化角色与政区(作用域)数据失败，原因：" + e.getMessage());
		}
	}

	/**
	 * The geometry string comes from C_ZQZB and the code from C_XZQBM; missing columns become
	 * empty strings.
	 */
	private static ScopeDataModel convertScopeModel(RowBase row) {
		ScopeDataModel scopeModel = new ScopeDataModel();
		scopeModel.setName((row.getByFieldName("C_XZQMC") == null) ? ""
				: row.getByFieldName("C_XZQMC").toString());
		scopeModel.setId((row.getByFieldName("I_XZQID") == null) ? "" : row
				.getByFieldName("I_XZQID").toString());
		scopeModel.setPid((row.getByFieldName("I_PID") == null) ? "" : row
				.getByFieldName("I_PID").toString());
		scopeModel.setGeometry((row.getByFieldName("C_ZQZB") == null) ? ""
				: row.getByFieldName("C_ZQZB").toString());
		scopeModel.setCode((row.getByFieldName("C_XZQBM") == null) ? "" : row
				.getByFieldName("C_XZQBM").toString());
		return scopeModel;
	}
	
	// 初始化图层查询条件数据结构
	@SuppressWarnings("unchecked")
	public static void initLayerQueryConditionData() {
		// Loads data field rows keyed by I_DATAID, then maps each role to its permitted conditions
		// through permission rows with I_TABLEDNAME = 4. Both caches are rebuilt unless both are
		// already set.
		try {
			HashMap<String, DataresourcesDataModel> layerConditionCache = SafeCache
					.getLayerQueryConditionCache();
			HashMap<String, HashMap<String, DataresourcesDataModel>> roleLayerQueryConditionCache = SafeCache
					.getRoleLayerQueryConditionCache();
			if (layerConditionCache != null && roleLayerQueryConditionCache != null) {
				return;
			}
			logger.info("初始化所有GIS查询条件(作用域)数据");
			List<RowBase> tables = systemDataFieldService
					.getEntityList(new QueryFilter());
			layerConditionCache = new HashMap<String, DataresourcesDataModel>();
			if (tables != null) {
				for (RowBase row : tables) {
					String _dataID = (String) row.getValue(
							GlobalDataType.String, "I_DATAID");
					DataresourcesDataModel _dataModel = convertResourcesDataModel(row);
					if (!layerConditionCache.containsKey(_dataID)) {
						layerConditionCache.put(_dataID, _dataModel);
					}
				}
			}
			SafeCache.setLayerQueryConditionCache(layerConditionCache);

			logger.info("初始化角色与政区(作用域)数据");
			IQueryFilter queryFilter = new QueryFilter();
			queryFilter.setWhereString("I_TABLEDNAME = 4 AND I_TYPE = 0");
			tables = systemRoleQXService.getEntityList(queryFilter);
			roleLayerQueryConditionCache = new HashMap<String, HashMap<String, DataresourcesDataModel>>();
			if (tables != null) {
				for (RowBase row : tables) {
					String roleID = (String) row.getValue(
							GlobalDataType.String, "I_ROLEID");
					String _dataFieldID = (String) row.getValue(
							GlobalDataType.String, "I_TABLEID");

					DataresourcesDataModel _dataFieldRow = layerConditionCache.get(_dataFieldID);
					if (_dataFieldRow == null) {
						continue;
					}

					HashMap<String, DataresourcesDataModel> _dataMap = null;
					if (roleLayerQueryConditionCache.containsKey(roleID)) {
						_dataMap = roleLayerQueryConditionCache.get(roleID);
					} else {
						_dataMap = new HashMap<String, DataresourcesDataModel>();
						roleLayerQueryConditionCache.put(roleID, _dataMap);
					}
					
					// The per-role map is keyed by the condition's code (C_DATADES), not by its
					// id. If one role is permitted two conditions with the same code, only the one
					// read last is kept.
					_dataMap.put(_dataFieldRow.getCode(), _dataFieldRow);
				}
			}
			SafeCache.setRoleLayerQueryConditionCache(roleLayerQueryConditionCache);
		} catch (Exception e) {
			logger.info("初始化角色与政区(作用域)数据失败，原因：" + e.getMessage());
		}
	}

	private DataresourcesModel convertSysDataModel(RowBase row) {
		DataresourcesModel pModel = new DataresourcesModel();
		pModel.setCode(
				(row.getByFieldName("C_DATADES") == null) ? ""
						: row.getByFieldName("C_DATADES").toString());
		pModel.setId(
				(row.getByFieldName("I_DATAID") == null) ? ""
						: row.getByFieldName("I_DATAID").toString());
		pModel.setName((row.getByFieldName("C_DATANAME") == null) ? "" : row
				.getByFieldName("C_DATANAME").toString());
		pModel.setPid(row.getByFieldName("I_PID").toString());
		return pModel;
	}

	/**
	 * Maps a data field row to a model: the SQL text comes from C_DATAURL, the parent id from
	 * I_DID and the code from C_DATADES. Missing columns become empty strings.
	 */
	private static DataresourcesDataModel convertResourcesDataModel(
			RowBase row) {
		DataresourcesDataModel rModel = new DataresourcesDataModel();
		rModel.setId(
				(row.getByFieldName("I_DATAID") == null) ? ""
						: row.getByFieldName("I_DATAID").toString());
		rModel.setName((row.getByFieldName("C_DATANAME") == null) ? "" : row
				.getByFieldName("C_DATANAME").toString());
		rModel.setCode((row.getByFieldName("C_DATADES") == null) ? "" : row
				.getByFieldName("C_DATADES").toString());
		rModel.setType((row.getByFieldName("I_DATATYPE") == null) ? "" : row
				.getByFieldName("I_DATATYPE").toString());
		rModel.setSql((row.getByFieldName("C_DATAURL") == null) ? "" : row
				.getByFieldName("C_DATAURL").toString());
		rModel.setPid((row.getByFieldName("I_DID") == null) ? "" : row
				.getByFieldName("I_DID").toString());
		rModel.setPcode((row.getByFieldName("C_PCODE") == null) ? "" : row
				.getByFieldName("C_PCODE").toString());
		rModel.setSysid((row.getByFieldName("I_SYSID") == null) ? "" : row
				.getByFieldName("I_SYSID").toString());
		return rModel;
	}

	/**
	 * Resolves a login name into session attributes. The super admin is matched by login name and
	 * gets only user and organisation attributes taken from SuperAdmin, with no cache loading and
	 * no permission lists. Every other user gets the merged functions, function URLs, SQL rules,
	 * layers, scopes, layer conditions and role ids of their assigned roles, plus the functions of
	 * roles delegated to them. A ServiceException is passed on when the user is missing from the
	 * user cache.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void getRoles(String username) throws ServiceException {
		if (SuperAdmin.getLoginname().equals(username)) {
			SessionFactory.getSession().setObject("UserEntity",
					getAdminUserModel());
			SessionFactory.getSession().setObject("CurrentOrgID",
					SuperAdmin.getOrgid());
			SessionFactory.getSession().setObject("CurrentOrgName",
					SuperAdmin.getOrgname());
			SessionFactory.getSession().setObject("CurrentUserName",
					SuperAdmin.getUsername());
			SessionFactory.getSession().setObject("CurrentUserID",
					SuperAdmin.getUserid());
			return;
		}

		// 如果缓存没有数据，进行加载初始化
		InitRoleData();

		// 用户信息
		UserDataModel userModel = getUserModel(username);
		// 当前用户信息
		SessionFactory.getSession().setObject("UserEntity", userModel);

		// 当前用户拥有的角色
		IQueryFilter queryFilter = new QueryFilter();
		// Role ids are read through systemUserRoleService on each call, not from SafeCache. The
		// user id is concatenated directly into the where string.
		queryFilter.setSelectFields("I_ROLEID");
		queryFilter.setWhereString("I_USERID = " + userModel.getUserid());
		List<RowBase> result = systemUserRoleService
				.getEntityList(queryFilter);

		// 拥有的功能
		HashMap<String, List<FunctionDataModel>> roleFunctionCache = SafeCache
				.getRoleFunctionCache();
		// Empty accumulators that getFunctionAndSQLByRole fills and that are later stored in the
		// session. The per-role cache maps read alongside them may be null if their loader failed,
		// and the merge step checks each one before using it.
		List<FunctionDataModel> functionList = new ArrayList<FunctionDataModel>();
		HashMap<String, FunctionDataModel> functionCache = SafeCache
				.getFunctionCache();
		List<String> functionUrl = new ArrayList<String>();
		// SQL权限信息
		HashMap<String, HashMap<String, ArrayList<DataresourcesDataModel>>> sqlCache = SafeCache
				.getRoleSqlCache();
		HashMap<String, ArrayList<DataresourcesDataModel>> sqlList = new HashMap<String, ArrayList<DataresourcesDataModel>>();
		// 图层权限信息
		HashMap<String, List<GisLayerDataModel>> layerCache = SafeCache
				.getRoleLayersCache();
		List<GisLayerDataModel> layerList = new ArrayList<GisLayerDataModel>();
		// 政区权限信息
		HashMap<String, List<ScopeDataModel>> scopeCache = SafeCache
				.getRoleScopeDataCache();
		List<ScopeDataModel> scopeList = new ArrayList<ScopeDataModel>();
		// 图层查询条件
		HashMap<String, HashMap<String, DataresourcesDataModel>> layerConditionCache = SafeCache
				.getRoleLayerQueryConditionCache();
		HashMap<String, DataresourcesDataModel> layerConditionMap = new HashMap<String, DataresourcesDataModel>();
		
		getFunctionAndSQLByRole(result, roleFunctionCache, functionList,
				functionCache, functionUrl, sqlCache, sqlList, layerCache,
				layerList, scopeCache, scopeList, layerConditionCache, layerConditionMap);

		// 查询角色委托时
		HashMap<String, List<String>> wtCache = SafeCache
				.getRoleWTCache();
		// For each role delegated to this user, appends that role's function models to
		// functionList after those of the user's own roles, without checking for functions already
		// present.
		if (wtCache != null && wtCache.containsKey(userModel.getUserid())) {
			List<String> roles = wtCache.get(userModel.getUserid());
			for (String roleID : roles) {
				// 功能
				if (roleFunctionCache != null
						&& roleFunctionCache.containsKey(roleID)) {
					List<FunctionDataModel> funs = roleFunctionCache
							.get(roleID);
					functionList.addAll(funs);
				}
				// 数据权限
				if (sqlCache != null && sqlCache.containsKey(roleID)) {
					HashMap<String, ArrayList<DataresourcesDataModel>> item = sqlCache
							.get(roleID);
					item.keySet();
				}
			}
		}

		// 如果查询不到角色，表示为匿名用户
		if (result == null || result.size() == 0) {
			// A user with no role rows falls back to the roles whose C_ROLECODE is 'anonymous'.
			// This happens after the delegated functions were added, so such a user gets both. If
			// no anonymous role exists, the method returns with only UserEntity written to the
			// session.
			queryFilter = new QueryFilter();
			queryFilter.setSelectFields("I_ROLEID");
			queryFilter.setWhereString("C_ROLECODE = 'anonymous'");
			result = systemRoleService.getEntityList(queryFilter);
			// 重新获取匿名用户的权限
			if (result == null || result.size() == 0) {
				return;
			}

			getFunctionAndSQLByRole(result, roleFunctionCache, functionList,
					functionCache, functionUrl, sqlCache, sqlList, layerCache,
					layerList, scopeCache, scopeList, layerConditionCache, layerConditionMap);
		}

		// 角色列表赋值
		String roleIds = "";
		// roleIds lists the final role rows, either the user's own or the anonymous ones, each
		// followed by a comma: roles 3 and 7 give "3,7,". Delegated roles are not included.
		for (RowBase row : result) {
			roleIds += row.getValue(GlobalDataType.String, "I_ROLEID") + ",";
		}

		SessionFactory.getSession().setObject("Function", functionList);
		SessionFactory.getSession().setObject("SQLList", sqlList);
		SessionFactory.getSession().setObject("LayerList", layerList);
		SessionFactory.getSession().setObject("ScopeList", scopeList);
		SessionFactory.getSession().setObject("LayerConditionMap",
				layerConditionMap);
		SessionFactory.getSession().setObject("FunctionUrl",
				functionUrl);
		SessionFactory.getSession().setObject("CurrentOrgID",
				userModel.getOrgid());
		SessionFactory.getSession().setObject("roleIds", roleIds);
		SessionFactory.getSession().setObject("CurrentOrgName",
				userModel.getOrgName());
		SessionFactory.getSession().setObject("CurrentUserName",
				userModel.getUsername());
		SessionFactory.getSession().setObject("CurrentUserID",
				userModel.getUserid());

	}

	/**
	 * 通过用户名查询用户信息
	 */
	private static UserDataModel getUserModel(String username)
			throws ServiceException {
		// Looks the user up in the cached username map, not the database, and throws a
		// ServiceException naming the user when there is no entry.
		HashMap<String, RowBase> sysUserCache = SafeCache
				.getSysUserCache();
		RowBase userEntity = sysUserCache.get(username);
		if (userEntity == null) {
			throw new ServiceException("查询用户[" + username + "]失败!");
		}
		return convertToUserDataModel(userEntity);
	}

	/**
	 * 获取登录用户基本信息
	 */
	public static UserDataModel convertToUserDataModel(RowBase userEntity) {
		// Reads each user field as a string. The organisation name comes from the I_ORGID_DESC
		// column.
		UserDataModel userModel = new UserDataModel();
		// 用户所在机构ID
		userModel.setOrgid((String) userEntity.getValue(
				GlobalDataType.String, "I_ORGID"));
		userModel.setUserid((String) userEntity.getValue(
				GlobalDataType.String, "I_USERID"));
		userModel.setEmail((String) userEntity.getValue(
				GlobalDataType.String, "C_USEREMAIL"));
		userModel.setOrgName((String) userEntity.getValue(
				GlobalDataType.String, "I_ORGID_DESC"));
		userModel.setPwd((String) userEntity.getValue(
						GlobalDataType.String, "C_PWD"));
		userModel.setRealname((String) userEntity.getValue(
				GlobalDataType.String, "C_USEREALNAME"));
		userModel.setTel((String) userEntity.getValue(
				GlobalDataType.String, "C_USERTEL"));
		userModel.setUsername((String) userEntity.getValue(
				GlobalDataType.String, "C_USERNAME"));
		return userModel;
	}

	/**
	 * 获取管理员信息
	 */
	private static UserDataModel getAdminUserModel() {
		// Builds the super admin's model from SuperAdmin: the login name goes into username, and
		// SuperAdmin's user name goes into realname.
		UserDataModel userModel = new UserDataModel();
		userModel.setUserid(SuperAdmin.getUserid());
		userModel.setUsername(SuperAdmin.getLoginname());
		userModel.setRealname(SuperAdmin.getUsername());
		userModel.setOrgid(SuperAdmin.getOrgid());
		userModel.setOrgName(SuperAdmin.getOrgname());
		return userModel;
	}

	/**
	 * 通过角色获取权限
	 */
	private static void getFunctionAndSQLByRole(List<RowBase> result,
			HashMap<String, List<FunctionDataModel>> roleFunctionCache,
			List<FunctionDataModel> functionList,
			HashMap<String, FunctionDataModel> functionCache,
			List<String> functionUrl,
			HashMap<String, HashMap<String, ArrayList<DataresourcesDataModel>>> sqlCache,
			HashMap<String, ArrayList<DataresourcesDataModel>> sqlList,
			HashMap<String, List<GisLayerDataModel>> layerCache,
			List<GisLayerDataModel> layerList,
			HashMap<String, List<ScopeDataModel>> scopeCache,
			List<ScopeDataModel> scopeList,
			HashMap<String, HashMap<String, DataresourcesDataModel>> layerConditionCache,
			HashMap<String, DataresourcesDataModel> layerConditionMap
			) {
		// Merges the permissions of every role row into the accumulators passed in, in row order.
		// Functions, layers and scopes are appended, so a function granted by two roles appears
		// twice. For example, roles whose functions have the URLs "a,b" and "b,c" give functionUrl
		// [a, b, c].
		for (RowBase row : result) {

			String roleID = (String) row.getValue(GlobalDataType.String,
					"I_ROLEID");
			// 功能
			if (roleFunctionCache != null
					&& roleFunctionCache.containsKey(roleID)) {
				List<FunctionDataModel> funs = roleFunctionCache
						.get(roleID);
				functionList.addAll(funs);
				for (FunctionDataModel urlItem : funs) {
					// Each URL is read from functionCache by id. A comma-separated URL string is
					// split, and each piece passes through StringUtils.replaceBlank before the
					// duplicate check.
					String functionID = urlItem.getId();
					if (functionCache.containsKey(functionID)) {
						FunctionDataModel functionRow = functionCache
								.get(functionID);
						String url = functionRow.getUrl();
						if (StringUtils.isNotEmpty(url)) {
							String[] urls = url.split(",");
							for (String item : urls) {
								item = StringUtils.replaceBlank(item);
								if (!functionUrl.contains(item)) {
									functionUrl.add(item);
								}
							}
						}
					}
				}
			}
			// 数据权限
			if (sqlCache != null && sqlCache.containsKey(roleID)) {
				HashMap<String, ArrayList<DataresourcesDataModel>> item = sqlCache
						.get(roleID);
				// For SQL rules, the first role in row order that has rules for a table wins. If
				// roles 1 and 2 both cover table T, sqlList[T] is role 1's list and role 2's list
				// is ignored. The value stored is the cached list object itself.
				Set<String> keySet = item.keySet();
				for (String key : keySet) {
					if (sqlList.containsKey(key)) {
						continue;
					}
					sqlList.put(key, item.get(key));
				}
			}
			// 图层
			if (layerCache != null && layerCache.containsKey(roleID)) {
				List<GisLayerDataModel> item = layerCache
						.get(roleID);
				layerList.addAll(item);
			}
			// 政区(作用域)
			if (scopeCache != null && scopeCache.containsKey(roleID)) {
				List<ScopeDataModel> item = scopeCache
						.get(roleID);
				scopeList.addAll(item);
			}
			// 图层查询条件
			if (layerConditionCache != null && layerConditionCache.containsKey(roleID)) {
				HashMap<String, DataresourcesDataModel> item = layerConditionCache
						.get(roleID);
				// Layer conditions merge the same way: they are keyed by condition code, and the
				// first role to supply a code wins.
				Set<String> keySet = item.keySet();
				for (String key : keySet) {
					if (layerConditionMap.containsKey(key)) {
						continue;
					}
					layerConditionMap.put(key, item.get(key));
				}
			}
		}
	}
}
