/*
 * Calls the /ws/RestService endpoints over HTTP as an anonymous client through rest, parses JSON
 * answers with fastjson and checks them against the rows of test-data.sql. Tests that change
 * passwords or profiles each work on a different user (wang, zhao, sun). The last test mixes REST
 * calls with writes through BaseService and through raw JDBC, to show which writes the service's
 * cached models notice.
 */
package com.dradavo.joint.resouces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dradavo.WebTestServer;
import com.dradavo.data.general.QueryFilter;
import com.dradavo.data.service.BaseService;

import java.net.URLEncoder;
import java.sql.Connection;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 通过 CXF 调用 /ws/RestService 的各个服务
 */
public class ResoucesServiceTest {

	@BeforeClass
	public static void start() throws Exception {
		WebTestServer.start();
	}

	/**
	 * Path segments are joined raw, so callers must URL-encode non-ASCII or JSON values first.
	 * ResoucesClientTest and ManageControllerTest reuse this helper.
	 */
	public static String rest(String path) throws Exception {
		return WebTestServer.get("/ws/RestService/" + path);
	}

	@Test
	public void findResoucesReturnsWhatTheUsersRolesGrant() throws Exception {
		// zhang's roles in system SAFE. The last two URLs, /main.do and /logout.do, are the same
		// pair that li, with no roles, receives in the next test.
		JSONObject model = JSON.parseObject(rest("findResouces/zhang/SAFE"));
		assertEquals("权限中心", model.getString("systemname"));
		assertEquals(Arrays.asList("/role/*.do*", "/scope/findzd.do?dicid=7", "/scope/findTableFileds.do", "/main.do",
				"/logout.do"),
				model.getJSONArray("functionUrl"));
		assertEquals("road", model.getJSONArray("layers").getJSONObject(0).getString("bh"));
		assertEquals("110101", model.getJSONArray("scopes").getJSONObject(0).getString("code"));
		assertEquals("I_SYSTEMID = 1",
				model.getJSONObject("dataSQLs").getJSONArray("FS_YW_SYSTEM_INFO").getJSONObject(0).getString("sql"));
		assertEquals("LEVEL > 1", model.getJSONObject("layerCondition").getJSONObject("road").getString("sql"));
	}

	@Test
	public void userWithoutRolesGetsTheAnonymousRole() throws Exception {
		JSONObject model = JSON.parseObject(rest("findResouces/li/SAFE"));
		assertEquals(Arrays.asList("/main.do", "/logout.do"), model.getJSONArray("functionUrl"));
	}

	@Test
	public void unknownSystemOrUserAnswersTheEmptyModel() throws Exception {
		// An unknown system code leaves sysid unset; a known system with an unknown user still
		// reports sysid SAFE. Both give an empty function list.
		JSONObject model = JSON.parseObject(rest("findResouces/zhang/NONE"));
		assertNull(model.getString("sysid"));
		assertTrue(model.getJSONArray("functions").isEmpty());
		model = JSON.parseObject(rest("findResouces/nobody/SAFE"));
		assertEquals("SAFE", model.getString("sysid"));
		assertTrue(model.getJSONArray("functions").isEmpty());
	}

	@Test
	public void validationAndCheckuserCheckNamePasswordAndSystem() throws Exception {
		// validation also checks the system code (NONE fails), while checkuser checks only the
		// name and password.
		assertEquals("true", rest("validation/zhang/secret/SAFE"));
		assertEquals("false", rest("validation/zhang/secret/NONE"));
		assertEquals("false", rest("validation/zhang/wrong/SAFE"));
		assertEquals("true", rest("checkuser/zhang/secret"));
		assertEquals("false", rest("checkuser/zhang/wrong"));
	}

	@Test
	public void updateUserpwdNeedsTheOldPassword() throws Exception {
		// A wrong old password leaves the password unchanged. Only after the correct "secret" does
		// checkuser accept "next".
		assertEquals("false", rest("updateUserpwd/wang/wrong/next"));
		assertEquals("true", rest("updateUserpwd/wang/secret/next"));
		assertEquals("true", rest("checkuser/wang/next"));
	}

	@Test
	public void resetPasswordSetsANewPassword() throws Exception {
		// Unlike updateUserpwd, no old password is needed here.
		assertEquals("true", rest("resetPassword/zhao/reset"));
		assertEquals("true", rest("checkuser/zhao/reset"));
	}

	@Test
	public void updateUserInfoChangesTheUserAndReloadsTheCache() throws Exception {
		assertEquals("孙七", JSON.parseObject(rest("getUserInfo/sun")).getString("realname"));
		// The JSON travels inside the path, hence the encoding. Its C_PWD also changes the
		// password, as the final checkuser with "changed" shows, and orgName is still resolved
		// after the reload.
		String json = URLEncoder.encode("{\"C_USERNAME\":\"sun\",\"C_USERTEL\":\"12345\",\"C_PWD\":\"changed\"}", "UTF-8");
		assertEquals("true", rest("updateUserInfo/sun/" + json));
		assertEquals("12345", JSON.parseObject(rest("getUserInfo/sun")).getString("tel"));
		assertEquals("信息中心", JSON.parseObject(rest("getUserInfo/sun")).getString("orgName"));
		assertEquals("true", rest("checkuser/sun/changed"));
	}

	@Test
	public void logsAreWrittenForKnownSystemsOnly() throws Exception {
		BaseService baseService = WebTestServer.context.getBean(BaseService.class);
		String name = URLEncoder.encode("角色管理", "UTF-8");
		// The function name is non-ASCII and therefore encoded. Each log kind answers "success"
		// for SAFE and a failure text for the unknown system NONE.
		assertEquals("success", rest("addFuncLog/zhang/SAFE/" + name + "/query/127.0.0.1"));
		assertEquals("success", rest("addLoginLog/zhang/SAFE/login/127.0.0.1"));
		assertEquals("success", rest("addSysLog/zhang/SAFE/road/view/127.0.0.1"));
		assertEquals("failed: no such system!", rest("addFuncLog/zhang/NONE/x/query/127.0.0.1"));
		assertEquals("failed: no such system!", rest("addLoginLog/zhang/NONE/login/127.0.0.1"));
		assertEquals("failed: no such system!", rest("addSysLog/zhang/NONE/road/view/127.0.0.1"));
		QueryFilter filter = new QueryFilter();
		// Exactly one row each: the rows written above by addFuncLog and addSysLog, read straight
		// from the log tables.
		filter.setWhereString("C_FUNCTIONNAME = '角色管理' AND I_SYSTEMID = 1");
		assertEquals(1, baseService.getEntityList("FS_YW_SYSTEM_LOG_FUNC", filter).size());
		filter.setWhereString("C_LAYERNAME = 'road' AND C_USERNAME = 'zhang'");
		assertEquals(1, baseService.getEntityList("FS_YW_SYSTEM_LOG_SYS", filter).size());
	}

	@Test
	public void editThroughBaseServiceReloadsAndRefreshCacheReloadsAll() throws Exception {
		// The first call loads zhang's model beforehand, so the later assertion shows that saving
		// through BaseService refreshed an already-loaded model.
		rest("findResouces/zhang/SAFE");
		HashMap<String, Object> rule = new HashMap<String, Object>();
		rule.put("I_ROLEID", 1);
		rule.put("C_TABLENAME", "FS_YW_SYSTEM_ROLE");
		rule.put("C_SQL", "I_ROLEID > 0");
		WebTestServer.context.getBean(BaseService.class).save("FS_YW_ROLE_SQL", rule);
		assertTrue(JSON.parseObject(rest("findResouces/zhang/SAFE")).getJSONObject("dataSQLs").containsKey("FS_YW_SYSTEM_ROLE"));

		// A raw JDBC insert bypasses BaseService. System NEW therefore stays unknown to
		// findResouces until refreshCache reloads everything.
		try (Connection conn = WebTestServer.connect()) {
			conn.createStatement().execute("INSERT INTO FS_YW_SYSTEM_INFO (I_SYSTEMID, C_SYSBH, C_SYSNAME) VALUES (9, 'NEW', '新系统')");
		}
		assertFalse(JSON.parseObject(rest("findResouces/zhang/NEW")).containsKey("sysid"));
		assertEquals("success", rest("refreshCache"));
		assertEquals("NEW", JSON.parseObject(rest("findResouces/zhang/NEW")).getString("sysid"));
	}
}
