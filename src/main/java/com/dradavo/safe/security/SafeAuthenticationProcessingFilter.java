/*
 * Handles login form submissions. It reads the "ucode" and "pcode" parameters and applies lockout
 * and captcha rules taken from configuration. It then decrypts the RSA-encrypted password with a
 * private key held in the session and passes a username/password token to the authentication
 * manager. The order matters: an empty password is rejected first, then lockout, then captcha, all
 * before decryption. A locked user therefore never reaches the password check. Failure counts come
 * from LoginTimesHelper, keyed by username.
 */
package com.dradavo.safe.security;

import com.dradavo.core.Config;
import com.dradavo.core.session.SessionFactory;
import com.dradavo.core.util.RSAUtil;
import com.dradavo.core.util.StringUtils;
import com.dradavo.joint.validate.Captcha;
import com.dradavo.joint.validate.LoginTimesHelper;

import java.io.UnsupportedEncodingException;
import java.security.interfaces.RSAPrivateKey;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.security.web.authentication.session.SessionAuthenticationStrategy;

/**
 * * 自定义security 过滤器实现验证相关
 */
public class SafeAuthenticationProcessingFilter extends
		UsernamePasswordAuthenticationFilter {
	public static final String USERNAME = "ucode";
	public static final String PASSWORD = "pcode";
	private boolean isloginLock=false;
	private int loginTimes=5;
	private int  errorTimes=0;
	private boolean isValidateCode=false;

	private SessionAuthenticationStrategy sessionStrategy;
	
	/**
	 * Integer.parseInt throws if "login.times" or "login.errorTimes" is missing or not numeric,
	 * which makes construction fail. Boolean.parseBoolean yields false for a missing flag.
	 */
	public SafeAuthenticationProcessingFilter() {
		this.isloginLock=Boolean.parseBoolean(Config.getValue("login.lock")); //是否启用锁定用户
		this.loginTimes=Integer.parseInt(Config.getValue("login.times"));		//最大登录次数
		this.errorTimes=Integer.parseInt(Config.getValue("login.errorTimes"));//多少次登录失败后，显示验证码
		this.isValidateCode=Boolean.parseBoolean(Config.getValue("login.validateCode")); //是否启用验证码
	}
	
	/**
	 * The strategy is kept here and also registered with the parent filter.
	 */
	public void setSessionStrategy(SessionAuthenticationStrategy sessionStrategy) {
		this.sessionStrategy = sessionStrategy;
		this.setSessionAuthenticationStrategy(sessionStrategy);
	}

	public Authentication attemptAuthentication(HttpServletRequest request,
			HttpServletResponse response) throws AuthenticationException {
		// Only POST submissions are accepted; any other method fails immediately.
		if (!request.getMethod().equals("POST")) {
			throw new AuthenticationServiceException("登录验证失败 ");
		}
		
		try {
			// Must run before any parameter is read, or non-ASCII usernames would not decode as
			// UTF-8.
			request.setCharacterEncoding("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		String username = obtainUsername(request);
		String password = obtainPassword(request);
		int currentErrorTimes=LoginTimesHelper.validateLoginTimes(username);
		// With loginTimes 5, a user with 5 recorded failures is locked, while one with 4
		// continues.
		if(isloginLock&&loginTimes<=currentErrorTimes){
			throw new AuthenticationServiceException("USER_IS_LOCKED");
		}
		// The comparison is strict, so with errorTimes 3 the captcha is required from the 4th
		// failure on.
		if(isValidateCode&&currentErrorTimes>errorTimes){
			checkValidateCode(request);
		}
		password=decodeRSAPassword(password);
		UsernamePasswordAuthenticationToken authRequest = new UsernamePasswordAuthenticationToken(username, password);
		setDetails(request, authRequest);
		Authentication authentication=this.getAuthenticationManager().authenticate(authRequest);
		return authentication;
	}
	
	//从session中取出私钥。解密用户从登录框输入的经过RSA加密后的密码。
	private String decodeRSAPassword(String password) {
		
		// Falls back to the raw input when the session has no key or decryption throws.
		String newPwd = password;
		try {
			RSAPrivateKey privateKey = (RSAPrivateKey) SessionFactory.getSession().getObject("PrivateKey");
			if (privateKey != null) {
				byte[] encrypted = RSAUtil.hexStringToBytes(password);
				byte[] decrypted = RSAUtil.decrypt(privateKey, encrypted);
				StringBuffer sb = new StringBuffer();
				sb.append(new String(decrypted));
				// The decrypted text is reversed, so "cba" becomes "abc".
				newPwd = sb.reverse().toString();// 解密后的密码。
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return newPwd;
	}
	
	
	protected void checkValidateCode(HttpServletRequest request) {
		HttpSession session = request.getSession();
		String sessionValidateCode = obtainSessionValidateCode(session);
		// The session code is cleared before comparing, so each captcha can be tried only once
		// whether or not it matches.
		session.setAttribute("Validate_Code", null);
		String validateCodeParameter = obtainValidateCodeParameter(request);
		// Case is ignored. When the session held no usable captcha, the expected value is "",
		// which no non-empty input can equal.
		if (StringUtils.isEmpty(validateCodeParameter) || !sessionValidateCode.equalsIgnoreCase(validateCodeParameter)) {
			throw new AuthenticationServiceException("验证码错误！");
		}
	}

	private String obtainValidateCodeParameter(HttpServletRequest request) {
		Object obj = request.getParameter("validateCode");
		return null == obj ? "" : obj.toString();
	}
	
	protected String obtainSessionValidateCode(HttpSession session){
		Object obj = session.getAttribute("Validate_Code");
		Captcha captcha=(Captcha) obj;
		// Returns the code only when a captcha exists and isOverdueCode() reports true.
		if(captcha!=null&&captcha.isOverdueCode()){
			return captcha.getCode();
		}
		return "";
	}

	
	protected String obtainUsername(HttpServletRequest request) {
		Object obj = request.getParameter(USERNAME);
		// Stores the raw parameter, possibly null, in the HTTP session under "ucode".
		request.getSession().setAttribute("ucode", obj);
		return null == obj ? "" : obj.toString();
	}

	protected String obtainPassword(HttpServletRequest request) {
		Object obj = request.getParameter(PASSWORD);
		// An empty password is rejected here, before the lockout count is even read.
		if (StringUtils.isEmpty(obj)) {
			throw new AuthenticationServiceException("密码不能为空！");
		}
		return obj.toString();
	}

}
