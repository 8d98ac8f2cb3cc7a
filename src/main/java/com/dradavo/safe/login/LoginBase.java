/*
 * Base class for login controllers that handles CAS single sign-on, failure and lockout messages,
 * credential checks, the RSA key sent to the login page, logout, login and logout logging, and
 * filling a Spring Model with the current user's data. Its methods share session state reached
 * through SessionFactory ("UserEntity", "Function", "PrivateKey") and the static online table in
 * UserSessionListener. baseService and resoucesClient are injected into subclass beans.
 */
package com.dradavo.safe.login;

import com.dradavo.core.Config;
import com.dradavo.core.exception.AuthenticationException;
import com.dradavo.core.exception.ServiceException;
import com.dradavo.core.exception.WithoutPermissionException;
import com.dradavo.core.ipseek.IPUtil;
import com.dradavo.core.session.CurrentSessionHelper;
import com.dradavo.core.session.SessionFactory;
import com.dradavo.core.util.RSAUtil;
import com.dradavo.core.util.StringUtils;
import com.dradavo.data.service.BaseService;
import com.dradavo.joint.resouces.client.ResoucesClient;
import com.dradavo.joint.resouces.model.FunctionDataModel;
import com.dradavo.joint.resouces.model.UserDataModel;
import com.dradavo.joint.validate.LoginTimesHelper;
import com.dradavo.safe.listener.UserSessionListener;

import java.io.IOException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.annotation.Resource;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.jasig.cas.client.authentication.AttributePrincipal;
import org.jasig.cas.client.validation.Assertion;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.ui.Model;

public class LoginBase {
	private Logger logger = Logger.getLogger(LoginBase.class);

	@Resource(name = "baseService")
	protected BaseService baseService;
	
	@Autowired
	protected ResoucesClient resoucesClient;
	/**
	 * 验证cas请求
	 */
	protected boolean validationCasRequest(HttpServletRequest request) throws ServiceException, WithoutPermissionException {// 单点登录

		// The CAS Java client stores the validated ticket assertion under "_const_cas_assertion_".
		// If it is present, the request came through CAS.
		Assertion assertion = (Assertion) request.getSession().getAttribute("_const_cas_assertion_"); // Cas请求的会话
		UserDataModel userEntity = (UserDataModel) SessionFactory.getSession().getObject("UserEntity");// 用户

		if (!StringUtils.isEmpty(assertion)) {

			// Cas请求主体
			AttributePrincipal attp = assertion.getPrincipal();
			if (!StringUtils.isEmpty(attp)) {
				if (userEntity == null) {
					// 用户名
					String username = attp.getName();
					// Resources are fetched only when no user is in the session yet, and the
					// call's return value is not used here. The method returns true whenever an
					// assertion exists, even if its principal is empty.
					resoucesClient.findResouces(username, Config.getSystemCode());
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * 登录错误次数验证
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	protected String validateLoginTimes(HttpServletRequest request, Model model) {
		// Spring Security keeps the last authentication failure in the session under this name.
		Object obj = request.getSession().getAttribute("SPRING_SECURITY_LAST_EXCEPTION");// 异常信息
		String error = "";
		// 错误次数
		int times = 0;
		if (obj instanceof AuthenticationServiceException) {
			AuthenticationServiceException e = (AuthenticationServiceException) obj;
			error = e.getMessage();
			// 是否锁住
			boolean isloginLock = Boolean.valueOf(Config.getValue("login.lock"));
			// 登录的用户名
			String username = (String) request.getSession().getAttribute("ucode");
			// This is read only after a failure, and Integer.valueOf throws if "login.times" is
			// missing or not a number.
			int loginTimes = Integer.valueOf(Config.getValue("login.times"));
			// 次数
			times = LoginTimesHelper.validateLoginTimes(username);
			if (isloginLock) {
				// Example with login.times=5: at times=3 the message ends with "还可以登录2次！", and at
				// times=5, or with "USER_IS_LOCKED", it becomes the lockout message using
				// "login.minutes".
				if ("USER_IS_LOCKED".equals(error) || loginTimes == times)
					error = "登录失败次数过多，账户已被锁定" + Config.getValue("login.minutes") + "分钟!";
				else if (times > 0)
					error += "还可以登录" + (loginTimes - times) + "次！";
			}
		}

		// times stays 0 unless a failure was recorded, so the verify code appears only from the
		// third counted failure onward.
		model.addAttribute("showVerifyCode", times > 2);
		return error;
	}

	/**
	 * 验证用户输入的帐号、密码
	 */
	protected boolean checkuser(String username, String password, String enterpriseCode)
			throws WithoutPermissionException, ServiceException {

		// If the username or password is empty, this returns false without calling the resources
		// client.
		if (!StringUtils.isEmpty(username) && !StringUtils.isEmpty(password)) {
			return resoucesClient.checkuser(username, password);
		}
		return false;

	}

	/**
	 * 验证用户重复登录
	 */
	protected void repeatLogin(String username) {

		// Only a username already present in the online table triggers doForceLogin.
		if (UserSessionListener.getAllOnlinePersonSize() != 0) {
			// 当前在线用户中 用户名是否包含在线用户
			Set set = UserSessionListener.getOnlineTable().keySet();
			if (set.contains(username)) {
				doForceLogin(true, username);
			}
		}

	}

	/**
	 * 验证当前用户是否在线
	 */
	protected boolean isOnlineUser(String username) {
		// A user is online exactly when their username is a key in UserSessionListener's table.
		Object obj = UserSessionListener.getOnlineTable().get(username);
		if (obj != null) {
			return true;
		}
		return false;
	}

	/**
	 * 强制登录方法
	 * 
	 * @param isForceLogin
	 */
	@SuppressWarnings("unused")
	protected void doForceLogin(Boolean isForceLogin, String username) {
		if (isForceLogin) {
			HttpSession session = (HttpSession) UserSessionListener.getOnlineTable().get(username);
		}
	}

	/**
	 * 公钥
	 */
	protected void doPublicKey(Model model) throws Exception {
		// 随机生成一对密钥， Map中公钥对象以"public"为Key值，私钥对象以"private"为Key值：
		HashMap<String, Object> keyPair = RSAUtil.generateKeyPair();
		// RSAUtil returns the key pair in a map under "public" and "private". When it returns
		// null, nothing is stored or sent to the page.
		if (keyPair != null) {
			RSAPublicKey publicKey = (RSAPublicKey) keyPair.get("public");
			RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.get("private");
			// 在session放置privateKey
			SessionFactory.getSession().setObject("PrivateKey", privateKey);
			// 将公钥的 modulus/exponent 转为16进制表示
			String modulus = publicKey.getModulus().toString(16);
			String exponent = publicKey.getPublicExponent().toString(16);
			// 在页面种赋值
			model.addAttribute("module", modulus);
			model.addAttribute("empoent", exponent);
		}
	}

	/**
	 * 使cookie过期
	 * 
	 * @param request
	 */
	protected void updateCookie(HttpServletRequest request) {
		// 注销当前用户
		request.getSession().invalidate();
		// The session is already invalidated here, and each cookie sent with the request is then
		// set to a max age of 0.
		Cookie cookie[] = request.getCookies();
		if (null != cookie && cookie.length > 0)
			for (Cookie cookie2 : cookie)
				cookie2.setMaxAge(0);

	}

	/**
	 * 登出日志
	 */
	public boolean logoutLog(HttpServletRequest request) {
		return addLoginLog(request, "登出");
	}

	/**
	 * 登录日志
	 **/
	public boolean loginLog(HttpServletRequest request) {
		return addLoginLog(request, "登录");
	}

	/**
	 * 添加日志
	 */
	private boolean addLoginLog(HttpServletRequest request, String logInfo) {

		// Both loginLog and logoutLog return false without calling the client when the session has
		// no user. Otherwise they return the client's result for real name, system code, action
		// and client IP.
		UserDataModel userEntity = (UserDataModel) SessionFactory.getSession().getObject("UserEntity");
		if (userEntity != null) {
			return resoucesClient.addLoginLog(userEntity.getRealname(), Config.getSystemCode(), logInfo,
					IPUtil.getIpAddr(request));

		}
		return false;
	}

	/**
	 * 登录页面信息
	 * 
	 * @param model
	 */
	protected void changeResources(Model model, HttpServletRequest req) throws Exception, WithoutPermissionException, IOException {

		UserDataModel userEntity = (UserDataModel) SessionFactory.getSession().getObject("UserEntity");

		if (userEntity == null) {
			// Without a session user, the page cannot be filled, so this fails with an
			// authentication error.
			throw new AuthenticationException("用户失效,请重新登录！");
		}

		// 放置用户信息
		model.addAttribute(SessionInfo.realName, userEntity.getRealname());
		model.addAttribute(SessionInfo.userId, userEntity.getUserid());
		model.addAttribute(SessionInfo.orgId, userEntity.getOrgid());
		model.addAttribute(SessionInfo.orgName, userEntity.getOrgName());
		model.addAttribute(SessionInfo.userName, userEntity.getUsername());
		// 当前系统的在线用户数
		model.addAttribute(SessionInfo.onlineUser, CurrentSessionHelper.getOnlineUserCount());
		// 管理员
		model.addAttribute(SessionInfo.superUser, false);
		// superuser is first written as false and is overwritten with true only when the username
		// equals the configured super name.
		if (userEntity.getUsername().equals(Config.getSupername()))
			model.addAttribute(SessionInfo.superUser, true);

		List<FunctionDataModel> functions = (List<FunctionDataModel>) SessionFactory.getSession().getObject("Function");

		// 用于存放权限
		List<String> validFuns = new ArrayList<String>();
		// 如果用户拥有权限

		if (functions != null && functions.size() > 0) {
			// Only functions with state "0" and a non-empty code are kept. For example, codes A01
			// (state "0") and B02 (state "1") yield the list [A01].
			for (int i = 0; i < functions.size(); i++) {
				FunctionDataModel fmodel = functions.get(i);
				// 拿到权限编号
				String funMark = fmodel.getBh();
				// 状态
				String state = fmodel.getState();
				// 只有状态0是有效的
				if ("0".equals(state) && !StringUtils.isEmpty(funMark)) {
					validFuns.add(funMark);
				}
			}
			// 放置到model中
			if (!model.containsAttribute(SessionInfo.functions))
				model.addAttribute(SessionInfo.functions, validFuns.toString());
		}

	}

}
