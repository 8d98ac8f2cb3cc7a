/*
 * Keeps the permission caches in step with the database: after an edit to one of eight tables, the
 * matching SafeCache entries are removed and the matching InitSafeService loader is called. The
 * constructor registers the instance with InterceptorRegister. afterDbEditOption maps the edited
 * table's name to its cache keys and loader, and beforeDbEditOption does nothing.
 */
package com.dradavo.joint.cache;

import com.dradavo.core.cache.CacheFactory;
import com.dradavo.core.cache.IMedataCache;
import com.dradavo.core.exception.ServiceException;
import com.dradavo.data.general.IQueryFilter;
import com.dradavo.data.general.IRow;
import com.dradavo.data.general.ITable;
import com.dradavo.data.general.IUpdateFilter;
import com.dradavo.data.general.interceptor.AbstractDbEditInterceptor;
import com.dradavo.data.interceptor.DbEditType;
import com.dradavo.data.interceptor.InterceptorRegister;
import com.dradavo.data.metadata.IMetadataTable;

import org.springframework.stereotype.Component;

/**
 * 描述：相关表编辑后清除并重新加载权限缓存
 */

@Component
public class ChageCacheInterceptor extends AbstractDbEditInterceptor {
    /**
     * Runs when Spring builds this component, and the instance registers itself here. Any other
     * construction of the class would register a further instance.
     */
    public ChageCacheInterceptor() {
        this.setIndex(-35);          // 设置拦截器的级别
        InterceptorRegister.regDbInterceptor(this); // 在注册器中注册这个拦截器
    }

    public String getInterceptorName() {
        return "ChageCache";
    }

    /**
     * Nothing is done before the edit, so cache work happens only after the change has run.
     */
    @Override
    public void beforeDbEditOption(ITable table, IRow editEntity, DbEditType editType, IQueryFilter queryFilter,
                                   IUpdateFilter updateFilter) {

    }

    @Override
    public void afterDbEditOption(ITable table, IRow editEntity, DbEditType editType, IQueryFilter queryFilter,
                                  IUpdateFilter updateFilter) throws ServiceException {
        // The name is compared with equalsIgnoreCase, so a lower-case name such as fs_yw_wt still
        // matches. The edit type and filters are never read, so inserts, updates and deletes all
        // trigger the same reload.
        IMetadataTable iTable = table.getMetadataTable();
        String tableName = iTable.getMetadataTableName();
        IMedataCache medataCache = CacheFactory.getMedataCache();
        //系统信息
        if ("FS_YW_SYSTEM_INFO".equalsIgnoreCase(tableName)) {
            // Each branch removes before it reinitialises. Until the loader stores a new map, the
            // SafeCache getter for that key returns null rather than the old map.
            medataCache.remove(SafeCache.SysInfoCacheCacheKey);
            InitSafeService.initSysInfo();
        }
        //用户信息
        if ("FS_YW_BASE_USER".equalsIgnoreCase(tableName)) {
            medataCache.remove(SafeCache.SysUserCacheCacheKey);
            InitSafeService.initSysUser();
        }
        //用户关系
        if ("FS_YW_WT".equalsIgnoreCase(tableName)) {
            medataCache.remove(SafeCache.RoleWTCacheCacheKey);
            InitSafeService.initWtData();
        }
        //角色SQL
        if ("FS_YW_ROLE_SQL".equalsIgnoreCase(tableName)) {
            medataCache.remove(SafeCache.RoleSqlMapCacheKey);
            InitSafeService.initSQLData();
        }
        //功能权限
        if ("FS_YW_SYSTEM_FUNCTION".equalsIgnoreCase(tableName)) {
            // Function, layer, scope and query-condition tables each clear two keys, the full map
            // and the per-role map, before a single loader call.
            medataCache.remove(SafeCache.FunctionCacheCacheKey);
            medataCache.remove(SafeCache.RoleFunctionCacheCacheKey);
            InitSafeService.initFunctionData();
        }
        //图层权限
        if ("FS_YW_SYSTEM_GISLAYERS".equalsIgnoreCase(tableName)) {
            medataCache.remove(SafeCache.SysLayersCacheCacheKey);
            medataCache.remove(SafeCache.RoleLayersCacheCacheKey);
            InitSafeService.initLayersData();
        }
        //数据权限
        if ("FS_YW_SYSTEM_ZQ".equalsIgnoreCase(tableName)) {
            medataCache.remove(SafeCache.ScopeDataCacheCacheKey);
            medataCache.remove(SafeCache.RoleScopeDataCacheCacheKey);
            InitSafeService.initScopeData();
        }
        //查询条件权限
        if ("FS_YW_SYSTEM_DATA_FILED".equalsIgnoreCase(tableName)) {
            medataCache.remove(SafeCache.LayerQueryConditionCacheKey);
            medataCache.remove(SafeCache.RoleLayerQueryConditionCacheKey);
            InitSafeService.initLayerQueryConditionData();
        }
    }

}
