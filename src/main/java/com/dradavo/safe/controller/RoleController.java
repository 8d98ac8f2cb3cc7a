/*
 * Serves /role/getRoleData.do, which returns systems and their roles as one flat JSON tree.
 * Systems are read from FS_YW_SYSTEM_INFO filtered by name, and their ids then restrict the
 * FS_YW_SYSTEM_ROLE query. Every row becomes a node whose I_PID points at its parent's I_ID.
 * Unless all is "1", systems without any matching role are dropped.
 */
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
		// Reinterprets each parameter's ISO-8859-1 bytes as UTF-8, undoing a Latin-1 decode of
		// UTF-8 text.
		String sys = new String(sysOld.getBytes("ISO8859-1"), "UTF-8");
		String role = new String(roleOld.getBytes("ISO8859-1"), "UTF-8");
		JSONArray treeNodes = new JSONArray();
		HashMap indexBySystemId = new HashMap();
		HashMap systemIdByIndex = new HashMap();
		// 查询系统及角色信息
		QueryFilter queryFilter = new QueryFilter();
		queryFilter.setIsAddCaptionField(true);
		queryFilter.setAddCaptionField(true);
		queryFilter.setIsAddSecurityFilter(true);
		queryFilter.setSelectFields("*");
		queryFilter.setWhereString(getSysWhereString(sys));
		// Each table's SimpleDataCache entry is cleared just before that table is read.
		SimpleDataCache.clearCache("FS_YW_SYSTEM_INFO");
		List<RowBase> listSystem = baseDataService.getEntityList("FS_YW_SYSTEM_INFO", queryFilter);
		JSONArray systemArray = JSON.parseArray(JSON.toJSONString(listSystem));
		// The same filter is reused, so the caption and security flags set above also apply to the
		// role query.
		queryFilter.setSelectFields("*");
		queryFilter.setWhereString(getRoleWhereString(role, systemArray));
		SimpleDataCache.clearCache("FS_YW_SYSTEM_ROLE");
		List<RowBase> listRole = baseDataService.getEntityList("FS_YW_SYSTEM_ROLE", queryFilter);
		JSONArray roleArray = JSON.parseArray(JSON.toJSONString(listRole));
		// 拼接新的json格式
		int id = 0;
		Map<Integer, Boolean> ifHaveChildren = new HashMap<Integer, Boolean>();
		// System nodes take I_ID 0..n-1 in query order, so a system's array index equals its
		// node's I_ID and its position in treeNodes; I_PID -1 marks a root.
		for (int i = 0; i < systemArray.size(); i++) {
			JSONObject node = new JSONObject();
			JSONObject row = (JSONObject) systemArray.get(i);
			JSONObject original = row.getJSONObject("originalObjects");
			node.put("I_ID", id);
			node.put("I_ROLEID", 0);// 表示未选中关联角色
			node.put("C_ROLENAME", original.get("C_SYSNAME"));
			node.put("I_SYSTEMID", original.get("I_SYSTEMID"));
			node.put("I_PID", -1);
			node.put("I_VERSION", 0);
			node.put("C_ROLEDESC", "");
			node.put("C_ROLECODE", "");
			indexBySystemId.put(original.get("I_SYSTEMID"), i);
			systemIdByIndex.put(i, original.get("I_SYSTEMID"));

			ifHaveChildren.put(i, false);

			treeNodes.add(node);
			id = id + 1;
		}
		for (int i = 0; i < roleArray.size(); i++) {
			JSONObject node = new JSONObject();
			JSONObject row = (JSONObject) roleArray.get(i);
			JSONObject original = row.getJSONObject("originalObjects");
			node.put("I_ID", id);
			node.put("I_ROLEID", Integer.parseInt(original.get("I_ROLEID").toString()));
			node.put("C_ROLENAME", replaceNull(original.get("C_ROLENAME")));
			node.put("I_SYSTEMID", original.get("I_SYSTEMID"));
			// The parent is found by I_SYSTEMID; e.g. with systems 5 and 8, a role of system 8
			// gets I_PID 1 and marks index 1 as having children.
			node.put("I_PID", indexBySystemId.get(original.get("I_SYSTEMID")));
			node.put("C_ROLEDESC", replaceNull(original.get("C_ROLEDESC")));
			node.put("C_ROLECODE", replaceNull(original.get("C_ROLECODE")));

			ifHaveChildren.put((Integer) indexBySystemId.get(original.get("I_SYSTEMID")), true);
			treeNodes.add(node);
			id = id + 1;
		}
		// Nodes are not renumbered, so after removals I_ID values have gaps, but I_PID links still
		// match because only childless systems go.
		if (!all.equals("1")) {

			Set<Integer> childSet = ifHaveChildren.keySet();

			Iterator<Integer> childIterator = childSet.iterator();
			while (childIterator.hasNext()) {
				Integer child = childIterator.next();

				if (!ifHaveChildren.get(child)) {
					// 没有子节点的情况，把父类节点删除。
					int systemId = Integer.parseInt(systemIdByIndex.get(child).toString());
					// Only the first systemArray.size() positions are scanned, where system nodes
					// sit; matching is by I_SYSTEMID because earlier removals shift positions.
					for (int j = 0; j < systemArray.size(); j++) {
						JSONObject systemNode = (JSONObject) treeNodes.get(j);
						if (Integer.parseInt(systemNode.get("I_SYSTEMID").toString()) == systemId) {
							treeNodes.remove(j);
							break;
						}
					}
				}
			}
		}
		return treeNodes;
	}

	// Turns null into "" so missing columns appear as empty strings in the nodes.
	private String replaceNull(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	// Returns "" for an empty sys; e.g. sys A'B gives " C_SYSNAME like '%A''B%' ".
	private String getSysWhereString(String sys) {
		String whereString = "";

		if (!"".equals(sys)) {
			// 单引号转义，防止SQL注入
			whereString += " C_SYSNAME like '%" + sys.replace("'", "''") + "%' ";
		}
		return whereString;
	}

	// Builds an in list of the found system ids, e.g. ids 3 and 7 give " I_SYSTEMID in(   3,  7 )"
	// once the trailing ", " is cut; with no systems the list holds -9999 alone. The name filter
	// is appended only for a non-empty role.
	private String getRoleWhereString(String role, JSONArray systemArray) {
		String whereHead = " I_SYSTEMID in(";
		String whereList = "  ";
		for (int i = 0; i < systemArray.size(); i++) {
			JSONObject data = (JSONObject) systemArray.get(i);

			JSONObject currentJson = data.getJSONObject("originalObjects");
			whereList += " " + currentJson.getString("I_SYSTEMID") + ", ";
		}
		if (systemArray.size() == 0)
			whereHead += " -9999 ";
		String outString = whereHead + whereList.substring(0, whereList.length() - 2) + " )";
		if (StringUtils.isNotEmpty(role))
			// 单引号转义，防止SQL注入
			outString += " and C_ROLENAME like '%" + role.replace("'", "''") + "%' ";
		return outString;
	}
}
