/*
 * Tests two validate helpers without the server: LoginTimesHelper's static per-user failure log
 * and the expiry of Captcha.
 */
package com.dradavo.joint.validate;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class ValidateTest {

	@Test
	public void loginTimesCountsOnlyTheUsersFailuresInsideTheWindow() {
		new LoginTimesHelper();
		LoginTimesHelper.addLoginFailDate("zhang", new Date());
		LoginTimesHelper.addLoginFailDate("zhang", new Date(System.currentTimeMillis() - 60000L));
		// 31 minutes ago lies outside the counting window. So zhang's three failures count as 2,
		// li's failure does not count for zhang, and wang, with none, gives 0.
		LoginTimesHelper.addLoginFailDate("zhang", new Date(System.currentTimeMillis() - 31 * 60000L));
		LoginTimesHelper.addLoginFailDate("li", new Date());
		assertEquals(2, LoginTimesHelper.validateLoginTimes("zhang"));
		assertEquals(0, LoginTimesHelper.validateLoginTimes("wang"));
	}

	@Test
	public void captchaHandsOutItsCodeOnlyBeforeExpiry() {
		Captcha captcha = new Captcha("a1b2");
		assertEquals("a1b2", captcha.getCode());
		// isOverdueCode is true while the code is still usable and false once expired.
		assertEquals(true, captcha.isOverdueCode());
		// Moving createTime back by expire plus one second simulates expiry without waiting. After
		// that getCode returns "".
		captcha.createTime -= captcha.expire + 1000;
		assertEquals("", captcha.getCode());
		assertEquals(false, captcha.isOverdueCode());
	}
}
