/*
 * Serves REST GET endpoints that look up systems and users, check and change credentials, and
 * write function, login and layer logs. System and user rows come from SafeCache maps, which
 * InitSafeService fills on first use when they are still null. findResouces calls
 * InitSafeService.getRoles and then reads the permission objects that call leaves in the current
 * session. All table reads and writes go through the injected BaseService. checkuser,
 * updateUserPwd, updateUserInfo and resetPassword MD5-encode password values with EncryptUtil
 * before comparing or storing them.
 */
package com.dradavo.joint.resouces;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradavo.core.exception.ServiceException;
import com.dradavo.core.session.SessionFactory;
import com.dradavo.core.util.EncryptUtil;
import com.dradavo.data.general.GlobalParameter;
import com.dradavo.data.general.QueryFilter;
import com.dradavo.data.general.RowBase;
import com.dradavo.data.general.UpdateFilter;
import com.dradavo.data.metadata.entity.DataDataRegTable;
import com.dradavo.data.service.BaseService;
import com.dradavo.data.util.DateUtil;
import com.dradavo.joint.cache.InitSafeService;
import com.dradavo.joint.cache.SafeCache;
import com.dradavo.joint.resouces.model.DataresourcesDataModel;
import com.dradavo.joint.resouces.model.FunctionDataModel;
import com.dradavo.joint.resouces.model.GisLayerDataModel;
import com.dradavo.joint.resouces.model.ResoucesModel;
import com.dradavo.joint.resouces.model.ScopeDataModel;
import com.dradavo.joint.resouces.model.UserDataModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;

/**
 * Registered as a Spring bean and mapped at the root path; responses are declared text/plain, so
 * the JSON built by the lookups goes out as a plain string body.
 */
@Controller
@Path("/")
@Produces("text/plain")
public class ResoucesService {
	Logger logger = Logger.getLogger(ResoucesService.class);

	@Autowired
	 DataDataRegTable dataRegTable;
	/**
	 * The bean named baseService; every table query, save and update in this class goes through
	 * it.
	 */
	@Resource(name = "baseService")
	BaseService baseDataService;
	
	/**
	 * 手动刷新缓存
	 * @return
	 */
	@GET
	@Path("/refreshCache")
	public String refreshCache(){
		// The reply is the fixed text success once reloadRoleData returns; only an exception from
		// the reload changes the outcome.
		InitSafeService.reloadRoleData();
		return "success";
	}
	

	/**
	 * 获取认证信息
	 *
	 * @param username
	 * @param sysid
	 * @return
	 * @throws ServiceException
	 */
	@GET
	@Path("/findResouces/{username}/{sysid}")
	public String findResouces(@PathParam("username") String username, @PathParam("sysid") String sysid)
			throws ServiceException {
		// An empty model is serialized when the system or the user is unknown, so callers get a
		// JSON object with unset fields rather than an error.
		ResoucesModel resoucesModel = new ResoucesModel();
		// 从缓存中找到系统信息
		RowBase sysRow = getSysRow(sysid);
		if (sysRow == null) {
			return JSON.toJSONString(resoucesModel);
		} else {
			// A missing column value becomes an empty string rather than null in the reply.
			resoucesModel.setSysid(sysRow.getByFieldName("C_SYSBH") == null ? "" : sysRow.getByFieldName("C_SYSBH").toString());
			resoucesModel
					.setSystemname(sysRow.getByFieldName("C_SYSNAME") == null ? "" : sysRow.getByFieldName("C_SYSNAME").toString());
			resoucesModel.setSysurl(sysRow.getByFieldName("C_SYSURL") == null ? "" : sysRow.getByFieldName("C_SYSURL").toString());
		}
		// I_SYSTEMID must be present and numeric in the cached row, otherwise toString or parseInt
		// throws.
		int sysId = Integer.parseInt(sysRow.getByFieldName("I_SYSTEMID").toString());
		
		// 获取用户信息
		int userId = 0;
		// getUserId returns -1 for a name absent from the user cache; the assignment inside the
		// condition keeps that id.
		if ((userId = getUserId(username)) < 0) {
			return JSON.toJSONString(resoucesModel);
		}
		// getRoles must run before the session reads below, since their values come from the
		// session and not from its return value.
		InitSafeService.getRoles(username);
		// The casts are unchecked; each key read here and below is copied into the model exactly
		// as getObject returns it.
		List<FunctionDataModel> funList = (List<FunctionDataModel>) SessionFactory.getSession().getObject("Function");
		resoucesModel.setFunctions(funList);
		
		HashMap<String,ArrayList<DataresourcesDataModel>> sqlList  = (HashMap<String,ArrayList<DataresourcesDataModel>>) SessionFactory.getSession().getObject("SQLList");
		resoucesModel.setDataSQLs(sqlList);
		
		List<GisLayerDataModel> layerList = (List<GisLayerDataModel>) SessionFactory.getSession().getObject("LayerList");
		resoucesModel.setLayers(layerList);
		
		List<ScopeDataModel> zqList = (List<ScopeDataModel>) SessionFactory.getSession().getObject("ScopeList");
		resoucesModel.setScopes(zqList);
		
		HashMap<String,DataresourcesDataModel> layerConditionMap = (HashMap<String,DataresourcesDataModel>) SessionFactory.getSession().getObject("LayerConditionMap");
		resoucesModel.setLayerCondition(layerConditionMap);

		return JSON.toJSONString(resoucesModel);
	}

	/**
	 * 用于检查username,password,sysid 是否符合规范
	 * 
	 * @param user
	 * @param pw
	 * @param sysid
	 * @return
	 * @throws ServiceException
	 */
	@GET
	@Path("/validation/{user}/{pw}/{sysid}")
	public boolean validation(@PathParam("user") String user, @PathParam("pw") String pw, @PathParam("sysid") String sysid)
			throws ServiceException {
		// The result is true only when the credentials match, sysid is in the system cache and the
		// user is in the user cache; for example, valid credentials for a user not yet cached give
		// false.
		boolean permission = true;
		// 检查用户名和密码
		if (checkuser(user, pw)) {
			int userId = getUserId(user);
			// 查找sysid 是否符合规范
			if (getSysRow(sysid) == null || userId < 0) {
				permission = false;
			}
		} else {
			return false;
		}
		return permission;
	}
	
	/**
	 * 根据用户名查询用户信息
	 * 
	 * @param username
	 * @param password
	 * @return
	 */
	public UserDataModel getUser(String username, String password) {
		// Returns null unless exactly one row matches; a ServiceException is printed and
		// swallowed, so a failed query also yields null.
		UserDataModel userModel = null;
		QueryFilter qf = new QueryFilter();
		qf.setAddCaptionField(true);
		// The security filter is turned off for this lookup; getUserByName leaves it at the
		// QueryFilter default.
		qf.setIsAddSecurityFilter(false);
		qf.setWhereString(" C_USERNAME= ? and C_PWD = ?");
		GlobalParameter[] para = { new GlobalParameter(":username", username),
				new GlobalParameter(":password", password) };
		qf.setWhereParameter(para);
		try {
			List<RowBase> rowbase = baseDataService.getEntityList("FS_YW_BASE_USER", qf);
			// Zero rows and duplicate rows for the same name and password are treated alike, as no
			// user.
			if (rowbase != null && rowbase.size() == 1) {
				RowBase userRow = rowbase.get(0);
				userModel = InitSafeService.convertToUserDataModel(userRow);
			}

		} catch (ServiceException e) {
			e.printStackTrace();
		}

		return userModel;
	}

	/**
	 * Looks a user up by name alone, with the same single-row rule and null result as getUser.
	 */
	public UserDataModel getUserByName(String username) {
		UserDataModel userModel = null;
		QueryFilter qf = new QueryFilter();
		qf.setAddCaptionField(true);
		qf.setWhereString(" C_USERNAME= ?");
		GlobalParameter[] para = { new GlobalParameter(":username", username) };
		qf.setWhereParameter(para);
		try {
			List<RowBase> rowbase = baseDataService.getEntityList("FS_YW_BASE_USER", qf);
			if (rowbase != null && rowbase.size() == 1) {
				RowBase userRow = rowbase.get(0);
				userModel = InitSafeService.convertToUserDataModel(userRow);
			}

		} catch (ServiceException e) {
			e.printStackTrace();
		}

		return userModel;
	}
	
	/**
	 * 修改密码
	 * 
	 * @param userName
	 * @param oldpwd
	 * @param newpwd
	 * @return
	 * @throws ServiceException
	 */
	@GET
	@Path("/updateUserpwd/{userName}/{oldpwd}/{newpwd}")
	public Boolean updateUserPwd(@PathParam("userName") String userName, @PathParam("oldpwd") String oldpwd,
			@PathParam("newpwd") String newpwd) throws ServiceException {
		// Updates only a row whose name and stored MD5 of the old password both match, so a wrong
		// old password matches no row; the result is whatever BaseService.update reports.
		UpdateFilter updateFilter = new UpdateFilter();
		updateFilter.setIsAddSecurityFilter(false);
		// The new MD5 value is written into the SET text, while the WHERE values are bound as
		// parameters.
		updateFilter.setSetFields("C_PWD='" + EncryptUtil.encodeMD5(newpwd) + "'");
		updateFilter.setWhereString(" C_USERNAME = ? and C_PWD= ?");
		GlobalParameter[] para = { new GlobalParameter(":username", userName),
				new GlobalParameter(":password", EncryptUtil.encodeMD5(oldpwd)) };
		updateFilter.setWhereParameter(para);

		return baseDataService.update("FS_YW_BASE_USER", updateFilter);
	}
	/**
	 * 修改用户信息
	 * 
	 * @param userName
	 * @param userJson
	 * @return
	 * @throws ServiceException
	 */
	@GET
	@Path("/updateUserInfo/{userName}/{userJson}")
	public Boolean updateUserInfo(@PathParam("userName") String userName, @PathParam("userJson") String userJson) throws ServiceException {
		// userJson is an object of column names to values; for example {"C_PWD":"x"} becomes the
		// map {C_PWD: MD5 of x, C_USERNAME: userName}.
		JSONObject jsonObj=JSON.parseObject(userJson);
		if(jsonObj.containsKey("C_PWD")){
			String value = EncryptUtil.encodeMD5(jsonObj.getString("C_PWD"));
			jsonObj.put("C_PWD", value);
		}
		// Re-parsing into a HashMap gives BaseService.update the plain map form it takes.
		HashMap userMap = JSONObject.parseObject(jsonObj.toJSONString(), HashMap.class); 
		// Put after parsing, so the path username overrides any C_USERNAME inside the JSON; update
		// matches on that column.
		userMap.put("C_USERNAME", userName);
		return baseDataService.update("FS_YW_BASE_USER", userMap, "C_USERNAME");
	}

	/**
	 * 重置用户密码
	 * 
	 * @param userName
	 * @param newpwd
	 * @return
	 * @throws ServiceException
	 */
	@GET
	@Path("/resetPassword/{userName}/{newpwd}")
	public Boolean resetPassword(@PathParam("userName") String userName, @PathParam("newpwd") String newpwd)
			throws ServiceException {
		// Unlike updateUserPwd, no old password is checked; the row is matched by username alone.
		UpdateFilter updateFilter = new UpdateFilter();
		updateFilter.setIsAddSecurityFilter(false);
		updateFilter.setSetFields("C_PWD='" + EncryptUtil.encodeMD5(newpwd) + "'");
		updateFilter.setWhereString(" C_USERNAME = ?");
		GlobalParameter[] para = { new GlobalParameter(":username", userName) };
		updateFilter.setWhereParameter(para);

		return baseDataService.update("FS_YW_BASE_USER", updateFilter);
	}

	/**
	 * 校验用户账户
	 * 
	 * @param username
	 * @param password
	 * @return
	 * @throws ServiceException
	 */
	@GET
	@Path("/checkuser/{username}/{password}")
	public boolean checkuser(@PathParam("username") String username, @PathParam("password") String password)
			throws ServiceException {
		// True when at least one row matches the name and the MD5 of the password; the returned
		// list is used without a null check.
		QueryFilter qf = new QueryFilter();
		qf.setWhereString(" C_USERNAME = ? and C_PWD= ?");
		GlobalParameter[] para = { new GlobalParameter(":username", username),
				new GlobalParameter(":password", EncryptUtil.encodeMD5(password)) };
		qf.setWhereParameter(para);
		List<RowBase> list = baseDataService.getEntityList("FS_YW_BASE_USER", qf);
		if (list.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * @param sysBh
	 * @return I_SYSTEMID
	 * */
	private int sysbh_to_sysid(String sysBh) throws ServiceException {
		// Maps a system code to its numeric I_SYSTEMID, returning -1 when no row matches and
		// taking the first row when several do.
		QueryFilter qf = new QueryFilter();
		qf.setSelectFields("I_SYSTEMID");
		qf.setWhereString("C_SYSBH= ?");
		GlobalParameter[] para = { new GlobalParameter(":sysbh", sysBh) };
		qf.setWhereParameter(para);
		List<RowBase> results = baseDataService.getEntityList("FS_YW_SYSTEM_INFO", qf);
		int sysid = -1;
		if (results.size() != 0) {
			RowBase sysRow = results.get(0);
			HashMap originalObjects = sysRow.getOriginalObjects();
			// The id is read from the row's original objects map rather than through
			// getByFieldName.
			sysid = Integer.parseInt(originalObjects.get("I_SYSTEMID").toString());
		}
		return sysid;
	}

	/**
	 * 添加功能日志
	 * @param C_USERNAME
	 * @param C_SYSBH
	 * @param C_FUNCTIONNAME
	 * @param C_LOGDES
	 * @param ip
	 * @return
	 * @throws ServiceException
	 */
	@GET
	@Path("/addFuncLog/{userName}/{sysBh}/{functionName}/{logdes}/{ip}")
	public String addFuncLog(@PathParam("userName") String C_USERNAME, @PathParam("sysBh") String C_SYSBH,
			@PathParam("functionName") String C_FUNCTIONNAME, @PathParam("logdes") String C_LOGDES,
			@PathParam("ip") String ip) throws ServiceException {
		// The result stays the failure text unless the system code resolves and save returns a
		// row.
		String result = "failed: no such system!";
		int I_SYSTEMID = sysbh_to_sysid(C_SYSBH);
		if (I_SYSTEMID != -1) {
			HashMap<String, Object> userMap = new HashMap<String, Object>();
			userMap.put("C_USERNAME", C_USERNAME);
			userMap.put("I_SYSTEMID", I_SYSTEMID);
			userMap.put("C_FUNCTIONNAME", C_FUNCTIONNAME);
			userMap.put("C_LOGDES", C_LOGDES);
			// The log date is stored as the string DateUtil gives for the current time.
			userMap.put("D_LOGDATE", DateUtil.convertDateTimeToString(new Date()));
			userMap.put("C_IP", ip);
			try {
				RowBase rowBase = baseDataService.save("FS_YW_SYSTEM_LOG_FUNC", userMap);
				if (null != rowBase) {
					result = "success";
				}
			} catch (Exception e) {
				result = e.getMessage();
			}

		}
		return result;
	}
	
	/**
	 * 添加登陆日志
	 * @param C_USERNAME
	 * @param C_SYSBH
	 * @param C_LOGDES
	 * @param C_IP
	 * @return
	 * @throws ServiceException
	 */
	@GET
	@Path("/addLoginLog/{userName}/{sysBh}/{logdes}/{ip}")
	public String addLoginLog(@PathParam("userName") String C_USERNAME, @PathParam("sysBh") String C_SYSBH,
			@PathParam("logdes") String C_LOGDES, @PathParam("ip") String C_IP) throws ServiceException {
		// Same flow as addFuncLog, writing to the login log table without a function name.
		String result = "failed: no such system!";
		int I_SYSTEMID = sysbh_to_sysid(C_SYSBH);
		if (I_SYSTEMID != -1) {
			HashMap<String, Object> userMap = new HashMap<String, Object>();
			userMap.put("C_USERNAME", C_USERNAME);
			userMap.put("I_SYSTEMID", I_SYSTEMID);
			userMap.put("C_LOGDES", C_LOGDES);
			userMap.put("D_LOGDATE", DateUtil.convertDateTimeToString(new Date()));
			userMap.put("C_IP", C_IP);
			try {
				RowBase rowBase = baseDataService.save("FS_YW_SYSTEM_LOG_LOGIN", userMap);
				if (null != rowBase) {
					result = "success";
				}
			} catch (Exception e) {
				result = e.getMessage();
			}

		}
		return result;
	}

	/**
	 * 添加专题图日志
	 * @param C_USERNAME
	 * @param C_SYSBH
	 * @param C_LAYERNAME
	 * @param C_LOGDES
	 * @param ip
	 * @return
	 * @throws ServiceException
	 */
	@GET
	@Path("/addSysLog/{userName}/{sysBh}/{layerName}/{logdes}/{ip}")
	public String addSysLog(@PathParam("userName") String C_USERNAME, @PathParam("sysBh") String C_SYSBH,
			@PathParam("layerName") String C_LAYERNAME, @PathParam("logdes") String C_LOGDES,
			@PathParam("ip") String ip) throws ServiceException {
		// Same flow as addFuncLog, recording a layer name instead of a function name in the system
		// log table.
		String result = "failed: no such system!";
		int I_SYSTEMID = sysbh_to_sysid(C_SYSBH);
		if (I_SYSTEMID != -1) {
			HashMap<String, Object> userMap = new HashMap<String, Object>();
			userMap.put("C_USERNAME", C_USERNAME);
			userMap.put("I_SYSTEMID", I_SYSTEMID);
			userMap.put("C_LAYERNAME", C_LAYERNAME);
			userMap.put("C_LOGDES", C_LOGDES);
			userMap.put("D_LOGDATE", DateUtil.convertDateTimeToString(new Date()));
			userMap.put("C_IP", ip);
			try {
				RowBase rowBase = baseDataService.save("FS_YW_SYSTEM_LOG_SYS", userMap);
				if (null != rowBase) {
					result = "success";
				}
			} catch (Exception e) {
				result = e.getMessage();
			}

		}
		return result;
	}
	
	@GET
	@Path("/getUserInfo/{userName}")
	public String getUserInfo(@PathParam("userName") String userName) throws ServiceException {
		// Reads the cached user row by name; for an unknown name userRow is null and is passed on
		// as is.
		HashMap<String, RowBase> sysUserCache = getUserCache();
		RowBase userRow = sysUserCache.get(userName);
		UserDataModel userModel = InitSafeService.convertToUserDataModel(userRow);
		return JSONObject.toJSONString(userModel);
	}
	

	/**
	 * 从缓存中找到系统信息
	 *
	 * @param sysBh
	 * @return
	 * @throws ServiceException
	 */
	private RowBase getSysRow(String sysBh) throws ServiceException {
		// The system cache is keyed by the system code given in the request path.
		HashMap<String, RowBase> sysInfoCache = SafeCache.getSysInfoCache(); // 获取系统信息缓存
		// The cache is filled lazily: a null map triggers initSysInfo, then the map is read again.
		if (null == sysInfoCache) {
			InitSafeService.initSysInfo();
			sysInfoCache = SafeCache.getSysInfoCache();
		}
		return sysInfoCache.get(sysBh);
	}

	/**
	 * 找到用户ID
	 *
	 * @param userName
	 * @return
	 * @throws ServiceException
	 */
	private int getUserId(String userName) throws ServiceException {
		// -1 marks a user missing from the cache; a cached row must hold a numeric I_USERID.
		int userId = -1;
		HashMap<String, RowBase> sysUserCache = getUserCache();
		RowBase userRow = sysUserCache.get(userName);
		if (userRow != null) {
			userId = Integer.parseInt(userRow.getByFieldName("I_USERID").toString());
		}
		return userId;
	}

	/**
	 * 获取记录用户的缓存
	 *
	 * @return
	 */
	private HashMap<String, RowBase> getUserCache() {
		// Same lazy fill as getSysRow, using initSysUser for the user cache.
		HashMap<String, RowBase> sysUserCache = SafeCache.getSysUserCache();
		if (null == sysUserCache) {
			InitSafeService.initSysUser();
			sysUserCache = SafeCache.getSysUserCache();
		}
		return sysUserCache;
	}

	/**
	 * 找到用户角色
	 *
	 * @return
	 * @throws ServiceException
	 */
	private String getUserRole(int userId, int sysId) throws ServiceException {
		// The leading space makes the final substring safe: roles 3 and 7 build " 3,7," and return
		// " 3,7"; no roles give " " and return an empty string.
		String userRole = " ";
		QueryFilter qf = new QueryFilter();
		// Selects the user's role links limited to roles that belong to the given system.
		qf.setWhereString(" I_USERID='" + userId + "' AND I_ROLEID IN(SELECT I_ROLEID FROM fs_YW_system_role WHERE I_SYSTEMID ="
				+ sysId + ")");
		List<RowBase> list = baseDataService.getEntityList("FS_YW_USER_ROLE", qf);
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				userRole = userRole + list.get(i).getByFieldName("I_ROLEID").toString() + ",";
			}
		}
		// The same filter object is reused with a new condition to add roles from FS_YW_WT rows
		// where this user is I_BWT_USERID.
		qf.setWhereString(" I_BWT_USERID='" + userId + "' ");
		list = baseDataService.getEntityList("FS_YW_WT", qf);
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				userRole = userRole + list.get(i).getByFieldName("I_ROLEID").toString() + ",";
			}
		}
		return userRole.substring(0, userRole.length() - 1);
	}

}
