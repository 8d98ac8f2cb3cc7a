/*
 * Calls the *.do management endpoints with one Browser logged in as the super administrator in
 * @BeforeClass, reused through get. Reads are checked against test-data.sql; writes are read back
 * through BaseService or the REST service, and each write is called twice to show that a rerun
 * replaces rather than adds.
 */
package com.dradavo.safe.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dradavo.WebTestServer;
import com.dradavo.core.util.DesEncrypt;
import com.dradavo.data.general.QueryFilter;
import com.dradavo.data.general.RowBase;
import com.dradavo.data.service.BaseService;
import com.dradavo.joint.resouces.ResoucesServiceTest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 管理接口(*.do)
 */
public class ManageControllerTest {

	/**
	 * This session is shared by all tests, so the test that ends a session logs in with its own
	 * Browser instead.
	 */
	private static WebTestServer.Browser admin;

	@BeforeClass
	public static void start() throws Exception {
		WebTestServer.start();
		admin = new WebTestServer.Browser().login("admin", "admin123", null);
	}

	private static String get(String path) throws Exception {
		return admin.get(path).body;
	}

	@Test
	public void encodeReturnsDesTextAndAnEmptyPasswordAsItIs() throws Exception {
		String encoded = get("/encode.do?pwd=secret");
		assertNotEquals("secret", encoded);
		// The server's answer must equal DesEncrypt run in this JVM on the same text. An empty pwd
		// comes back empty.
		assertEquals(new DesEncrypt().getEncString("secret"), encoded);
		assertEquals("", get("/encode.do?pwd="));
	}

	@Test
	public void refreshCacheAndStatistics() throws Exception {
		assertEquals("success", get("/refreshCache.do"));
		JSONObject statistics = JSON.parseObject(get("/cache/statistics.do"));
		// The keys are matched literally, including their trailing ": ".
		assertTrue(statistics.getString("MetaData Cache: ").contains("hits="));
		assertTrue(statistics.containsKey("Session Cache: "));
		assertTrue(statistics.containsKey("Data Cache: "));
	}

	@Test
	public void errorEndsTheSessionAndShowsTheNamedView() throws Exception {
		WebTestServer.Browser browser = new WebTestServer.Browser().login("admin", "admin123", null);
		assertEquals(200, browser.get("/cache/statistics.do").status);
		// The url parameter names the view; the "redirect:" prefix turns it into a 302 to
		// /login.do. After that the old cookie no longer grants access to statistics.
		browser.get("/error.do?url=redirect:/login.do");
		assertEquals(302, browser.status);
		assertTrue(browser.location.endsWith("/login.do"));
		assertTrue(browser.get("/cache/statistics.do").location.endsWith("/login.do"));
	}

	private List<String> names(String query) throws Exception {
		List<String> names = new ArrayList<String>();
		// System nodes and role nodes both carry their name in C_ROLENAME.
		for (Object node : JSON.parseArray(get("/role/getRoleData.do?" + query))) {
			names.add(((JSONObject) node).getString("C_ROLENAME"));
		}
		return names;
	}

	@Test
	public void roleTreeDropsSystemsWithoutRolesUnlessAll() throws Exception {
		// all=1 keeps 办公系统, a system without roles; all=0 drops it but keeps systems that have
		// roles.
		List<String> all = names("sysOld=&roleOld=&all=1");
		assertTrue(all.contains("办公系统"));
		assertTrue(all.contains("管理员"));
		List<String> withRoles = names("sysOld=&roleOld=&all=0");
		assertFalse(withRoles.contains("办公系统"));
		assertTrue(withRoles.contains("权限中心"));
		assertTrue(withRoles.contains("审核员"));
		// sysOld and roleOld are URL-encoded name fragments. The filtered tree holds one system
		// node and one role node, and the role's I_PID is the system's I_ID.
		JSONArray tree = JSON.parseArray(get("/role/getRoleData.do?sysOld=%E6%9D%83%E9%99%90&roleOld=%E5%AE%A1%E6%A0%B8&all=0"));
		assertEquals(2, tree.size());
		assertEquals("权限中心", tree.getJSONObject(0).getString("C_ROLENAME"));
		assertEquals("审核员", tree.getJSONObject(1).getString("C_ROLENAME"));
		assertEquals(tree.getJSONObject(0).get("I_ID"), tree.getJSONObject(1).get("I_PID"));
	}

	@Test
	public void dictionaryFieldsAndEntriesAreRead() throws Exception {
		assertEquals(3, JSON.parseArray(get("/scope/findTableFileds.do?dicid=1")).size());
		Map<String, String> parents = new HashMap<String, String>();
		// Entries are keyed by display text (_text), so the size of 3 also means the three names
		// are distinct.
		for (Object row : JSON.parseArray(get("/scope/findzd.do?dicid=7"))) {
			JSONObject entry = ((JSONObject) row).getJSONObject("originalObjects");
			parents.put(entry.getString("_text"), entry.getString("I_PID"));
		}
		assertEquals(3, parents.size());
		assertEquals("11", parents.get("东城区"));
	}

	@Test
	public void updateResourcesCopiesTheDictionaryEntriesAsATree() throws Exception {
		assertEquals("true", get("/scope/updateresoucesbydicid.do?dicid=7&sysid=1"));
		// A second run still leaves three rows for dictionary 7. The top entry's I_PID is 7, the
		// dictionary id, and 1101's I_PID is 11's new I_DATAID, not its code. Dictionary 1 answers
		// "false".
		assertEquals("true", get("/scope/updateresoucesbydicid.do?dicid=7&sysid=1"));
		QueryFilter filter = new QueryFilter();
		filter.setWhereString("I_ZDDATAID = 7");
		Map<String, RowBase> byCode = new HashMap<String, RowBase>();
		for (RowBase row : WebTestServer.context.getBean(BaseService.class).getEntityList("FS_YW_SYSTEM_DATA", filter)) {
			byCode.put(row.getByFieldName("C_ZDID").toString(), row);
		}
		assertEquals(3, byCode.size());
		assertEquals(byCode.get("11").getByFieldName("I_DATAID"), byCode.get("1101").getByFieldName("I_PID"));
		assertEquals(7, byCode.get("11").getByFieldName("I_PID"));
		assertEquals("false", get("/scope/updateresoucesbydicid.do?dicid=1&sysid=1"));
	}

	@Test
	public void createsqlRebuildsTheRoleRulesThatFindResoucesServes() throws Exception {
		assertEquals("true", get("/scope/createsql.do?roleId=3"));
		// After two runs, wu's SAFE model holds exactly one FS_YW_SYSTEM_INFO rule, so createsql
		// replaces the role's rules instead of appending.
		assertEquals("true", get("/scope/createsql.do?roleId=3"));
		JSONObject model = JSON.parseObject(ResoucesServiceTest.rest("findResouces/wu/SAFE"));
		JSONArray rules = model.getJSONObject("dataSQLs").getJSONArray("FS_YW_SYSTEM_INFO");
		assertEquals(1, rules.size());
		assertEquals("I_SYSTEMID = 1", rules.getJSONObject(0).getString("sql"));
	}
}
