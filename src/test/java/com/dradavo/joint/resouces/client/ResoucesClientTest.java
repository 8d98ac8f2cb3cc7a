/*
 * Runs the same scenario twice: once on the ResoucesClient bean from Spring, and once on a client
 * built with the server url that goes over HTTP. Each run uses its own user, qian or zhou, because
 * updatesTheUser changes that user's password from "secret" and could not pass twice on one user.
 * Results are checked independently through ResoucesServiceTest.rest, and both modes must throw
 * WithoutPermissionException on the licence-checked calls.
 */
package com.dradavo.joint.resouces.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alibaba.fastjson.JSON;
import com.dradavo.WebTestServer;
import com.dradavo.core.exception.WithoutPermissionException;
import com.dradavo.core.session.SessionFactory;
import com.dradavo.joint.resouces.ResoucesServiceTest;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 客户端：本地模式(Spring 中的 bean)和远程模式(HTTP 调用已启动的 REST 服务)
 */
public class ResoucesClientTest {

	@BeforeClass
	public static void start() throws Exception {
		WebTestServer.start();
	}

	@Test
	public void localClientCallsTheServiceInProcess() throws Exception {
		ResoucesClient client = WebTestServer.context.getBean(ResoucesClient.class);
		updatesTheUser(client, "qian");
		writesLogsAndRefreshes(client);
		stopsAtTheLicenceCheck(client);
	}

	@Test
	public void remoteClientCallsTheRestService() throws Exception {
		ResoucesClient client = new ResoucesClient(WebTestServer.url, false);
		updatesTheUser(client, "zhou");
		writesLogsAndRefreshes(client);
		stopsAtTheLicenceCheck(client);
	}

	private void updatesTheUser(ResoucesClient client, String user) throws Exception {
		// A wrong old password returns false; the correct one, "secret", changes the password to
		// "first".
		assertFalse(client.updateuser(user, "wrong", "first"));
		assertTrue(client.updateuser(user, "secret", "first"));
		assertEquals("true", ResoucesServiceTest.rest("checkuser/" + user + "/first"));
		assertTrue(client.resetPassword(user, "second"));
		assertEquals("true", ResoucesServiceTest.rest("checkuser/" + user + "/second"));
		assertTrue(client.updateUserInfo(user, "{\"C_USERNAME\":\"" + user + "\",\"C_USEREMAIL\":\"" + user + "@dradavo.com\"}"));
		assertEquals(user + "@dradavo.com", JSON.parseObject(ResoucesServiceTest.rest("getUserInfo/" + user)).getString("email"));
	}

	private void writesLogsAndRefreshes(ResoucesClient client) throws Exception {
		assertTrue(client.addFuncLog("zhang", "SAFE", "角色管理", "查询", "127.0.0.1"));
		assertTrue(client.addLoginLog("zhang", "SAFE", "登录", "127.0.0.1"));
		assertTrue(client.addSysLog("zhang", "SAFE", "道路", "浏览", "127.0.0.1"));
		// Unknown system NONE gives false instead of throwing.
		assertFalse(client.addSysLog("zhang", "NONE", "道路", "浏览", "127.0.0.1"));
		assertEquals("success", client.refreshCache());
		// A value is planted under UserEntity first, so the null afterwards proves that cleanModel
		// removed it from SessionFactory's session.
		SessionFactory.getSession().setObject("UserEntity", "zhang");
		client.cleanModel();
		assertNull(SessionFactory.getSession().getObject("UserEntity"));
	}

	private void stopsAtTheLicenceCheck(final ResoucesClient client) throws Exception {
		// Each call is wrapped as a Callable; refused fails the test if the call returns normally.
		refused(() -> { client.findResouces("zhang", "SAFE"); return null; });
		refused(() -> client.getUserInfo("zhang"));
		refused(() -> client.checkuser("zhang", "secret"));
		refused(() -> client.checkuser("zhang", "secret", "SAFE"));
	}

	/**
	 * Only WithoutPermissionException counts as refused; any other exception propagates and errors
	 * the test.
	 */
	private void refused(Callable<Object> call) throws Exception {
		try {
			call.call();
			fail("许可证检查应当拒绝");
		} catch (WithoutPermissionException e) {
			// 许可证替身总是拒绝
		}
	}
}
