/*
 * Sets the cas Spring profile before start. Because start does nothing once a server is running,
 * this class relies on being the first to start the server in its JVM. casLogin follows the CAS
 * redirect chain by hand, and the tests check URL authorization, rejection of an unknown ticket
 * and logout.
 */
package com.dradavo.safe.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradavo.WebTestServer;
import com.dradavo.WebTestServer.Browser;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CAS 模式：经 CAS 替身登录、URL 授权、伪造票据、退出
 */
public class CasLoginTest {

	@BeforeClass
	public static void start() throws Exception {
		// Must come before start: the profile is read while Spring starts.
		System.setProperty("spring.profiles.active", "cas");
		WebTestServer.start();
	}

	/** 访问主页被送到 CAS 登录，输入用户名后带票据回到本系统，返回主页地址 */
	private static Browser casLogin(Browser browser, String username) throws Exception {
		String login = browser.get("/main.do").location;
		assertTrue(login.startsWith(WebTestServer.url + "/cas/login?service="));
		// The service URL is everything after "service=" (8 characters), URL-decoded.
		String service = URLDecoder.decode(login.substring(login.indexOf("service=") + 8), "UTF-8");
		assertTrue(browser.get(login).body.contains("name=\"username\""));
		// The CAS login form here takes only a username, with no password.
		browser.post("/cas/login", "username=" + username + "&service=" + URLEncoder.encode(service, "UTF-8"));
		assertTrue(browser.location.startsWith(service + "?ticket=ST-"));
		// Following the ticket URL lets the app validate the ticket; the returned browser's
		// location is where the app then sends it.
		return browser.get(browser.location);
	}

	@Test
	public void userLogsInThroughCasAndReachesOnlyItsFunctions() throws Exception {
		Browser browser = casLogin(new Browser(), "zhang");
		assertTrue(browser.location.endsWith("/main.do"));
		assertTrue(browser.get("/main.do").body.contains("张三"));
		assertEquals(200, browser.get("/scope/findzd.do?dicid=7").status);
		assertEquals(403, browser.get("/cache/statistics.do").status);
	}

	@Test
	public void forgedTicketIsRefused() throws Exception {
		Browser browser = new Browser();
		// A ticket the CAS server did not issue gives 401 and no logged-in session.
		assertEquals(401, browser.get("/j_spring_cas_security_check?ticket=ST-forged").status);
		assertTrue(browser.get("/main.do").location.contains("/cas/login"));
	}

	@Test
	public void logoutGoesToTheCasLogoutAndEndsTheSession() throws Exception {
		Browser browser = casLogin(new Browser(), "li");
		assertEquals(200, browser.get("/main.do").status);
		// Logout redirects to the CAS logout, and afterwards main.do sends the browser back to the
		// CAS login.
		assertTrue(browser.get("/j_spring_cas_logout").location.endsWith("/cas/logout"));
		assertTrue(browser.get("/main.do").location.contains("/cas/login"));
	}
}
