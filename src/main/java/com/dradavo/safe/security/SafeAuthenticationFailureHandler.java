/*
 * Records each failed login's username and time through LoginTimesHelper, then hands over to
 * SimpleUrlAuthenticationFailureHandler for its usual redirect or error response.
 */
package com.dradavo.safe.security;

import com.dradavo.joint.validate.LoginTimesHelper;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.SimpleUrlAuthenticationFailureHandler;

/**
 * 登录失败：记录失败时间(用于锁定用户和显示验证码)，返回登录页
 */
public class SafeAuthenticationFailureHandler extends SimpleUrlAuthenticationFailureHandler {

	@Override
	public void onAuthenticationFailure(HttpServletRequest request, HttpServletResponse response,
			AuthenticationException exception) throws IOException, ServletException {
		String username = request.getParameter(SafeAuthenticationProcessingFilter.USERNAME);
		// A missing username parameter is stored as the empty string instead of null.
		LoginTimesHelper.addLoginFailDate(username == null ? "" : username, new Date());
		// Recording comes first, so it happens even if super throws.
		super.onAuthenticationFailure(request, response, exception);
	}
}
