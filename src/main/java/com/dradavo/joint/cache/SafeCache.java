/*
 * Names twelve entries in the shared metadata cache from CacheFactory and gives typed static
 * access to them. The entries are system info, users, user roles and role SQL, plus a full map and
 * a per-role map for each of functions, layers, scopes and query conditions. Each getter checks
 * hashKey first and returns null when the key is absent; otherwise it casts the stored object to
 * its map type. Each setter puts the given map under the same key. clearCache drops all twelve
 * keys at once, while ChageCacheInterceptor removes only the keys tied to an edited table and then
 * calls a loader.
 */
package com.dradavo.joint.cache;

import com.dradavo.core.cache.CacheFactory;
import com.dradavo.core.cache.IMedataCache;
import com.dradavo.data.general.RowBase;
import com.dradavo.joint.resouces.model.DataresourcesDataModel;
import com.dradavo.joint.resouces.model.FunctionDataModel;
import com.dradavo.joint.resouces.model.GisLayerDataModel;
import com.dradavo.joint.resouces.model.ScopeDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All members are static and no field holds a cache object; every method fetches the cache from
 * CacheFactory on each call.
 */
public class SafeCache {

    /**
     * The keys are package-private so ChageCacheInterceptor, in the same package, can remove them.
     * Each key string equals its constant name, and changing only the string leaves entries stored
     * under the old string out of reach of every method here.
     */
    static final String SysInfoCacheCacheKey = "SysInfoCacheCacheKey";               //系统信息
    static final String SysUserCacheCacheKey = "SysUserCacheCacheKey";               //用户信息

    static final String RoleSqlMapCacheKey = "RoleSqlMapCacheKey";           //角色Sql包含权限
    static final String RoleWTCacheCacheKey = "RoleWTCacheCacheKey";               //用户角色

    /**
     * In each of the four pairs from here on, the first key holds one model per String key and the
     * second, role key holds a list or map of models per key.
     */
    static final String FunctionCacheCacheKey = "FunctionCacheCacheKey";              //功能权限
    static final String RoleFunctionCacheCacheKey = "RoleFunctionCacheCacheKey";       //角色功能权限

    static final String SysLayersCacheCacheKey = "SysLayersCacheCacheKey";              //图层
    static final String RoleLayersCacheCacheKey = "RoleLayersCacheCacheKey";       //角色图层

    static final String ScopeDataCacheCacheKey = "ScopeDataCacheCacheKey";              //范围
    static final String RoleScopeDataCacheCacheKey = "RoleScopeDataCacheCacheKey";       //角色范围

    static final String LayerQueryConditionCacheKey = "LayerQueryConditionCacheKey";              //过滤条件
    static final String RoleLayerQueryConditionCacheKey = "RoleLayerQueryConditionCacheKey";       //角色过滤条件

    /**
     * Removes all twelve keys without reloading anything. Afterwards every getter returns null
     * until its setter is called again.
     */
    public static void clearCache() {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        medataCache.remove(SysInfoCacheCacheKey);                // 系统信息缓存
        medataCache.remove(SysUserCacheCacheKey);                // 系统用户缓存
        medataCache.remove(RoleWTCacheCacheKey);                // 用户角色缓存
        medataCache.remove(RoleSqlMapCacheKey);                // SQL缓存

        medataCache.remove(FunctionCacheCacheKey);                // 功能缓存
        medataCache.remove(RoleFunctionCacheCacheKey);                // 角色功能缓存
        medataCache.remove(SysLayersCacheCacheKey);                // 图层缓存
        medataCache.remove(RoleLayersCacheCacheKey);                // 角色图层缓存
        medataCache.remove(ScopeDataCacheCacheKey);                // 范围缓存
        medataCache.remove(RoleScopeDataCacheCacheKey);         // 角色范围缓存
        medataCache.remove(LayerQueryConditionCacheKey);         // 条件缓存
        medataCache.remove(RoleLayerQueryConditionCacheKey);   // 角色条件缓存
    }

    /**
     * 获取系统信息缓存
     *
     * @return 缓存，不存在时返回null
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, RowBase> getSysInfoCache() {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        // Example: right after clearCache, hashKey is false and null is returned. After
        // setSysInfoCache(m), hashKey is true and the object stored under the key is returned.
        if (!medataCache.hashKey(SysInfoCacheCacheKey)) {
            return null;
        }
        // At run time the cast checks only that the object is a HashMap, not its key or value
        // types. A map of other element types stored under this key fails later, when the caller
        // reads an element.
        return (HashMap<String, RowBase>) medataCache.get(SysInfoCacheCacheKey);
    }

    /**
     * 更新系统信息缓存
     */
    public static void setSysInfoCache(HashMap<String, RowBase> value) {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        // put replaces any earlier map under this key, so the next getSysInfoCache call sees the
        // new one.
        medataCache.put(SysInfoCacheCacheKey, value);
    }

    /**
     * 获取系统用户信息缓存
     *
     * @return 缓存，不存在时返回null
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, RowBase> getSysUserCache() {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        // Same check-then-cast steps as getSysInfoCache, using the user key.
        if (!medataCache.hashKey(SysUserCacheCacheKey)) {
            return null;
        }
        return (HashMap<String, RowBase>) medataCache.get(SysUserCacheCacheKey);
    }

    /**
     * 更新系统用户信息缓存
     */
    public static void setSysUserCache(HashMap<String, RowBase> value) {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        medataCache.put(SysUserCacheCacheKey, value);
    }

    /**
     * 获取SQL拥有的权限缓存
     *
     * @return 缓存，不存在时返回null
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, HashMap<String, ArrayList<DataresourcesDataModel>>> getRoleSqlCache() {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        if (!medataCache.hashKey(RoleSqlMapCacheKey)) {
            return null;
        }
        // Two-level map: an outer String key, then an inner String key, then a list of
        // DataresourcesDataModel. The cast covers only the outer HashMap.
        return (HashMap<String, HashMap<String, ArrayList<DataresourcesDataModel>>>) medataCache.get(RoleSqlMapCacheKey);
    }

    /**
     * 更新SQL拥有的权限缓存的缓存
     */
    public static void setRoleSqlCache(HashMap<String, HashMap<String, ArrayList<DataresourcesDataModel>>> value) {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        // Overwrites the whole two-level map; there is no merge with entries already cached.
        medataCache.put(RoleSqlMapCacheKey, value);
    }


    /**
     * 获取用户拥有角色
     *
     * @return 缓存，不存在时返回null
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, List<String>> getRoleWTCache() {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        if (!medataCache.hashKey(RoleWTCacheCacheKey)) {
            return null;
        }
        // Each String key maps to a List<String>, which holds whatever the setter was given.
        return (HashMap<String, List<String>>) medataCache.get(RoleWTCacheCacheKey);
    }

    /**
     * 更新用户拥有角色的缓存
     */
    public static void setRoleWTCache(HashMap<String, List<String>> value) {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        medataCache.put(RoleWTCacheCacheKey, value);
    }

    /**
     * 获取功能权限缓存
     *
     * @return 缓存，不存在时返回null
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, FunctionDataModel> getFunctionCache() {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        if (!medataCache.hashKey(FunctionCacheCacheKey)) {
            return null;
        }
        // Holds one FunctionDataModel per key. ChageCacheInterceptor removes this key together
        // with RoleFunctionCacheCacheKey, so both are emptied as a pair.
        return (HashMap<String, FunctionDataModel>) medataCache.get(FunctionCacheCacheKey);
    }

    /**
     * 更新功能权限的缓存
     */
    public static void setFunctionCache(HashMap<String, FunctionDataModel> value) {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        medataCache.put(FunctionCacheCacheKey, value);
    }

    /**
     * 获取角色拥有功能权限缓存
     *
     * @return 缓存，不存在时返回null
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, List<FunctionDataModel>> getRoleFunctionCache() {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        if (!medataCache.hashKey(RoleFunctionCacheCacheKey)) {
            return null;
        }
        // Per-key lists of FunctionDataModel. Returns null independently of getFunctionCache, so a
        // caller needing both must check each for null.
        return (HashMap<String, List<FunctionDataModel>>) medataCache.get(RoleFunctionCacheCacheKey);
    }

    /**
     * 更新角色拥有功能权限的缓存
     */
    public static void setRoleFunctionCache(HashMap<String, List<FunctionDataModel>> value) {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        medataCache.put(RoleFunctionCacheCacheKey, value);
    }


    /**
     * 获取图层缓存
     *
     * @return 缓存，不存在时返回null
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, GisLayerDataModel> getSysLayersCache() {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        if (!medataCache.hashKey(SysLayersCacheCacheKey)) {
            return null;
        }
        // Holds one GisLayerDataModel per key. It is paired with the role layer map and cleared
        // with it.
        return (HashMap<String, GisLayerDataModel>) medataCache.get(SysLayersCacheCacheKey);
    }

    /**
     * 更新图层的缓存
     */
    public static void setSysLayersCache(HashMap<String, GisLayerDataModel> value) {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        medataCache.put(SysLayersCacheCacheKey, value);
    }


    /**
     * 获取角色拥有图层缓存
     *
     * @return 缓存，不存在时返回null
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, List<GisLayerDataModel>> getRoleLayersCache() {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        if (!medataCache.hashKey(RoleLayersCacheCacheKey)) {
            return null;
        }
        // Per-key lists of GisLayerDataModel, stored and removed under RoleLayersCacheCacheKey.
        return (HashMap<String, List<GisLayerDataModel>>) medataCache.get(RoleLayersCacheCacheKey);
    }

    /**
     * 更新角色拥有图层的缓存
     */
    public static void setRoleLayersCache(HashMap<String, List<GisLayerDataModel>> value) {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        medataCache.put(RoleLayersCacheCacheKey, value);
    }

    /**
     * 获取空间范围缓存
     *
     * @return 缓存，不存在时返回null
     */
    public static HashMap<String, ScopeDataModel> getScopeDataCache() {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        if (!medataCache.hashKey(ScopeDataCacheCacheKey)) {
            return null;
        }
        // Holds one ScopeDataModel per key. It is removed together with
        // RoleScopeDataCacheCacheKey.
        return (HashMap<String, ScopeDataModel>) medataCache.get(ScopeDataCacheCacheKey);
    }

    /**
     * 更新空间范围的缓存
     */
    public static void setScopeDataCache(HashMap<String, ScopeDataModel> value) {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        medataCache.put(ScopeDataCacheCacheKey, value);
    }


    /**
     * 获取角色拥有空间范围缓存
     *
     * @return 缓存，不存在时返回null
     */
    public static HashMap<String, List<ScopeDataModel>> getRoleScopeDataCache() {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        if (!medataCache.hashKey(RoleScopeDataCacheCacheKey)) {
            return null;
        }
        // Per-key lists of ScopeDataModel. As with the other getters, null means the key is
        // absent, not an empty map.
        return (HashMap<String, List<ScopeDataModel>>) medataCache.get(RoleScopeDataCacheCacheKey);
    }

    /**
     * 更新角色拥有空间范围的缓存
     */
    public static void setRoleScopeDataCache(HashMap<String, List<ScopeDataModel>> value) {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        medataCache.put(RoleScopeDataCacheCacheKey, value);
    }


    /**
     * 获取过滤条件缓存
     *
     * @return 缓存，不存在时返回null
     */
    public static HashMap<String, DataresourcesDataModel> getLayerQueryConditionCache() {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        if (!medataCache.hashKey(LayerQueryConditionCacheKey)) {
            return null;
        }
        // Holds one DataresourcesDataModel per key, the same model type as the innermost values of
        // the role SQL cache.
        return (HashMap<String, DataresourcesDataModel>) medataCache.get(LayerQueryConditionCacheKey);
    }

    /**
     * 更新过滤条件的缓存
     */
    public static void setLayerQueryConditionCache(HashMap<String, DataresourcesDataModel> value) {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        medataCache.put(LayerQueryConditionCacheKey, value);
    }


    /**
     * 获取角色拥有过滤条件缓存
     *
     * @return 缓存，不存在时返回null
     */
    public static HashMap<String, HashMap<String, DataresourcesDataModel>> getRoleLayerQueryConditionCache() {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        if (!medataCache.hashKey(RoleLayerQueryConditionCacheKey)) {
            return null;
        }
        // The role query conditions nest a HashMap per key instead of a list, so one condition is
        // found by two String keys.
        return (HashMap<String, HashMap<String, DataresourcesDataModel>>) medataCache.get(RoleLayerQueryConditionCacheKey);
    }

    /**
     * 更新角色拥有过滤条件的缓存
     */
    public static void setRoleLayerQueryConditionCache(HashMap<String, HashMap<String, DataresourcesDataModel>> value) {
        IMedataCache medataCache = CacheFactory.getMedataCache();
        // Replaces the nested map as a whole. The getter returns what was stored here until
        // clearCache or ChageCacheInterceptor removes the key.
        medataCache.put(RoleLayerQueryConditionCacheKey, value);
    }

}
