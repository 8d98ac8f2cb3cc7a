/*
 * Drives form login through Browser.login against the users of test-data.sql. Authorization is
 * checked by status codes. It also checks that after failures the login page first asks for a
 * captcha and later locks the user, and that logout writes login-log rows and ends the session.
 * Valid captcha codes are read from the server-side session, and the online count is scraped from
 * main.do.
 */
package com.dradavo.safe.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dradavo.WebTestServer;
import com.dradavo.WebTestServer.Browser;
import com.dradavo.data.general.QueryFilter;
import com.dradavo.data.service.BaseService;
import com.dradavo.joint.validate.Captcha;
import com.dradavo.safe.listener.UserSessionListener;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 表单登录、URL 授权、登录失败锁定与验证码、退出
 */
public class LoginTest {

	@BeforeClass
	public static void start() throws Exception {
		WebTestServer.start();
	}

	private static String captcha(Browser browser) throws Exception {
		// Requesting /captcha.do stores a fresh Captcha under Validate_Code in this browser's
		// session. Reading it back through WebTestServer.session gives the valid code without
		// reading the image.
		browser.get("/captcha.do");
		return ((Captcha) WebTestServer.session(browser).getAttribute("Validate_Code")).getCode();
	}

	private static int onlineUsers(Browser browser) throws Exception {
		String main = browser.get("/main.do").body;
		// (?s) lets .* span line breaks, so the whole page is reduced to the digits of the
		// onlineUser span. If the span is missing, parseInt throws.
		return Integer.parseInt(main.replaceAll("(?s).*<span id=\"onlineUser\">(\\d+)</span>.*", "$1"));
	}

	@Test
	public void superAdminReachesEveryUrl() throws Exception {
		Browser browser = new Browser().login("admin", "admin123", null);
		assertTrue(browser.location.endsWith("/main.do"));
		assertTrue(browser.get("/main.do").body.contains("超级管理员"));
		assertEquals(200, browser.get("/cache/statistics.do").status);
		assertEquals(200, browser.get("/scope/findTableFileds.do?dicid=1").status);
	}

	@Test
	public void databaseUserReachesOnlyItsFunctions() throws Exception {
		// Measured relative to the current count, because sessions from other tests may still be
		// online.
		int online = UserSessionListener.getAllOnlinePersonSize();
		Browser browser = new Browser().login("zhang", "secret", null);
		assertTrue(browser.location.endsWith("/main.do"));
		String main = browser.get("/main.do").body;
		assertTrue(main.contains("张三"));
		assertTrue(main.contains("，信息中心</p>"));
		// The page lists the user's function numbers F_ROLE, F_ZD and F_MAIN.
		assertTrue(main.contains("[F_ROLE, F_ZD, F_MAIN]"));
		assertEquals(online + 1, UserSessionListener.getAllOnlinePersonSize());
		assertEquals(200, browser.get("/role/getRoleData.do?sysOld=&roleOld=&all=1").status);
		assertEquals(200, browser.get("/scope/findzd.do?dicid=7").status);
		assertEquals(403, browser.get("/cache/statistics.do").status);
		// zhang may read role and dictionary data but gets 403 on statistics and createsql.
		assertEquals(403, browser.get("/scope/createsql.do?roleId=1").status);
	}

	@Test
	public void anonymousCallersGoToTheLoginPageAndAjaxGetsTimeout() throws Exception {
		assertTrue(new Browser().get("/main.do").location.endsWith("/login.do"));
		// The same anonymous request marked as AJAX gets the body "timeout" instead of a redirect.
		assertEquals("timeout", new Browser().get("/role/getRoleData.do", "X-Requested-With", "XMLHttpRequest").body);
	}

	@Test
	public void emptyOrWrongPasswordIsRefused() throws Exception {
		// An empty password sends an empty pcode and redirects back to login.do with a message. A
		// wrong password then shows how many tries remain.
		Browser browser = new Browser().login("zhang", "", null);
		assertTrue(browser.location.endsWith("/login.do"));
		assertTrue(browser.get("/login.do").body.contains("密码不能为空！"));
		browser.login("zhang", "wrong", null);
		assertTrue(browser.get("/login.do").body.contains("用户名、密码错误！还可以登录3次！"));
	}

	@Test
	public void failuresAskForTheCaptchaAndThenLockTheUser() throws Exception {
		Browser browser = new Browser();
		// Three wrong passwords in one session make the login page include the captcha image.
		for (int i = 0; i < 3; i++) {
			browser.login("zhang", "wrong", null);
		}
		assertTrue(browser.get("/login.do").body.contains("captcha.do"));
		// A wrong captcha is refused even with the right password.
		browser.login("zhang", "secret", "0000");
		assertTrue(browser.get("/login.do").body.contains("验证码错误！"));
		// One more failure with a valid captcha locks zhang. The next attempt, with the right
		// password and captcha, lands on login.do with the lock message.
		browser.login("zhang", "wrong", captcha(browser));
		browser.login("zhang", "secret", captcha(browser));
		assertTrue(browser.location.endsWith("/login.do"));
		assertTrue(browser.get("/login.do").body.contains("登录失败次数过多，账户已被锁定30分钟!"));
	}

	@Test
	public void rightCaptchaAndPasswordLogInAfterFailures() throws Exception {
		Browser browser = new Browser();
		for (int i = 0; i < 3; i++) {
			browser.login("zhang", "wrong", null);
		}
		// Unlike the previous test, the first attempt after three failures carries a valid captcha
		// and the right password, and reaches main.do.
		assertTrue(browser.login("zhang", "secret", captcha(browser)).location.endsWith("/main.do"));
	}

	@Test
	public void logoutWritesTheLogAndEndsTheSession() throws Exception {
		Browser browser = new Browser().login("li", "secret", null);
		browser.get("/main.do");
		// li's page gives the base count; wang's login raises it by one, and li's logout brings it
		// back, both read from wang's page.
		int online = onlineUsers(browser);
		Browser other = new Browser().login("wang", "secret", null);
		assertEquals(online + 1, onlineUsers(other));
		assertTrue(browser.get("/logout.do").location.endsWith("/login.do"));
		assertEquals(online, onlineUsers(other));
		assertTrue(browser.get("/main.do").location.endsWith("/login.do"));
		BaseService baseService = WebTestServer.context.getBean(BaseService.class);
		QueryFilter filter = new QueryFilter();
		// Login-log rows are recorded under the real name 李四, not the login name li. There is one
		// login row and one logout row.
		filter.setWhereString("C_USERNAME = '李四' AND C_LOGDES = '登录'");
		assertEquals(1, baseService.getEntityList("FS_YW_SYSTEM_LOG_LOGIN", filter).size());
		filter.setWhereString("C_USERNAME = '李四' AND C_LOGDES = '登出'");
		assertEquals(1, baseService.getEntityList("FS_YW_SYSTEM_LOG_LOGIN", filter).size());
	}
}
