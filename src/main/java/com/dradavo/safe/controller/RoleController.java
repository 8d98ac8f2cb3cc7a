package com.dradavo.safe.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradavo.core.exception.ServiceException;
import com.dradavo.data.general.QueryFilter;
import com.dradavo.data.general.RowBase;
import com.dradavo.data.general.interceptor.SimpleDataCache;
import com.dradavo.data.service.BaseService;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.SessionAttributes;

@Controller
@RequestMapping("/role/*")
@SessionAttributes({ "userjson", "user" })
public class RoleController {
	@Resource(name = "baseService")
	BaseService baseDataService;

	@RequestMapping(value = "/getRoleData.do")
	@ResponseBody
	public JSONArray getRoleData(String sysOld, String roleOld, String all) throws ServiceException,
			UnsupportedEncodingException {
		String sys = new String(sysOld.getBytes("ISO8859-1"), "UTF-8");
		String role = new String(roleOld.getBytes("ISO8859-1"), "UTF-8");
		JSONArray NewArray = new JSONArray();
		HashMap hash = new HashMap();
		HashMap hash1 = new HashMap();
		// 查询系统及角色信息
		QueryFilter queryFilter = new QueryFilter();
		queryFilter.setIsAddCaptionField(true);
		queryFilter.setAddCaptionField(true);
		queryFilter.setIsAddSecurityFilter(true);
		queryFilter.setSelectFields("*");
		queryFilter.setWhereString(getSysWhereString(sys));
		SimpleDataCache.clearCache("FS_YW_SYSTEM_INFO");
		List<RowBase> listSystem = baseDataService.getEntityList("FS_YW_SYSTEM_INFO", queryFilter);
		JSONArray ArraySystem = JSON.parseArray(JSON.toJSONString(listSystem));
		queryFilter.setSelectFields("*");
		queryFilter.setWhereString(getRoleWhereString(role, ArraySystem));
		SimpleDataCache.clearCache("FS_YW_SYSTEM_ROLE");
		List<RowBase> listRole = baseDataService.getEntityList("FS_YW_SYSTEM_ROLE", queryFilter);
		JSONArray ArrayRole = JSON.parseArray(JSON.toJSONString(listRole));
		// 拼接新的json格式
		int id = 0;
		Map<Integer, Boolean> ifHaveChildren = new HashMap<Integer, Boolean>();
		for (int i = 0; i < ArraySystem.size(); i++) {
			JSONObject AObject = new JSONObject();
			JSONObject BObject = (JSONObject) ArraySystem.get(i);
			JSONObject arrObject = BObject.getJSONObject("originalObjects");
			AObject.put("I_ID", id);
			AObject.put("I_ROLEID", 0);// 表示未选中关联角色
			AObject.put("C_ROLENAME", arrObject.get("C_SYSNAME"));
			AObject.put("I_SYSTEMID", arrObject.get("I_SYSTEMID"));
			AObject.put("I_PID", -1);
			AObject.put("I_VERSION", 0);
			AObject.put("C_ROLEDESC", "");
			AObject.put("C_ROLECODE", "");
			hash.put(arrObject.get("I_SYSTEMID"), i);
			hash1.put(i, arrObject.get("I_SYSTEMID"));

			ifHaveChildren.put(i, false);

			NewArray.add(AObject);
			id = id + 1;
		}
		for (int i = 0; i < ArrayRole.size(); i++) {
			JSONObject AObject = new JSONObject();
			JSONObject BObject = (JSONObject) ArrayRole.get(i);
			JSONObject arrObject = BObject.getJSONObject("originalObjects");
			AObject.put("I_ID", id);
			AObject.put("I_ROLEID", Integer.parseInt(arrObject.get("I_ROLEID").toString()));
			AObject.put("C_ROLENAME", replaceNull(arrObject.get("C_ROLENAME")));
			AObject.put("I_SYSTEMID", arrObject.get("I_SYSTEMID"));
			AObject.put("I_PID", hash.get(arrObject.get("I_SYSTEMID")));
			AObject.put("C_ROLEDESC", replaceNull(arrObject.get("C_ROLEDESC")));
			AObject.put("C_ROLECODE", replaceNull(arrObject.get("C_ROLECODE")));

			int PID = arrObject.get("I_SYSTEMID") != null ? Integer.parseInt(arrObject.get("I_SYSTEMID").toString()) : 0;

			ifHaveChildren.put((Integer) hash.get(arrObject.get("I_SYSTEMID")), true);
			NewArray.add(AObject);
			id = id + 1;
		}
		if (!all.equals("1")) {

			Set<Integer> childSet = ifHaveChildren.keySet();

			Iterator<Integer> childIterator = childSet.iterator();
			while (childIterator.hasNext()) {
				Integer child = childIterator.next();

				if (!ifHaveChildren.get(child)) {
					// 没有子节点的情况，把父类节点删除。
					int index = Integer.parseInt(hash1.get(child).toString());
					for (int j = 0; j < ArraySystem.size(); j++) {
						JSONObject OJ = (JSONObject) NewArray.get(j);
						if (Integer.parseInt(OJ.get("I_SYSTEMID").toString()) == index) {
							NewArray.remove(j);
							break;
						}
					}
				}
			}
		}
		return NewArray;
	}

	private String replaceNull(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	private String getSysWhereString(String sys) {
		String whereString = "";

		if (!"".equals(sys)) {
			// 单引号转义，防止SQL注入
			whereString += " C_SYSNAME like '%" + sys.replace("'", "''") + "%' ";
		}
		return whereString;
	}

	private String getRoleWhereString(String role, JSONArray ArraySystem) {
		String whereHead = " I_SYSTEMID in(";
		String whereList = "  ";
		for (int i = 0; i < ArraySystem.size(); i++) {
			JSONObject data = (JSONObject) ArraySystem.get(i);

			JSONObject currentJson = data.getJSONObject("originalObjects");
			whereList += " " + currentJson.getString("I_SYSTEMID") + ", ";
		}
		if (ArraySystem.size() == 0)
			whereHead += " -9999 ";
		String outString = whereHead + whereList.substring(0, whereList.length() - 2) + " )";
		if (StringUtils.isNotEmpty(role))
			// 单引号转义，防止SQL注入
			outString += " and C_ROLENAME like '%" + role.replace("'", "''") + "%' ";
		return outString;
	}
}
