/*
 * Grants or denies each secured request. decide turns a method invocation into a "class.method"
 * name and lets it through, sends URL requests to urlResourceDecide, and passes any other object
 * unchecked. The URL check reads the session's "UserEntity" and "FunctionUrl" entries, fills the
 * session from the CAS principal when it has no user yet, and refuses only by throwing
 * AccessDeniedException.
 */
package com.dradavo.safe.security.cas;

import com.dradavo.core.Config;
import com.dradavo.core.exception.ServiceException;
import com.dradavo.core.session.CurrentSessionHelper;
import com.dradavo.core.session.SessionFactory;
import com.dradavo.joint.cache.InitSafeService;
import com.dradavo.joint.resouces.model.UserDataModel;
import com.dradavo.safe.security.SafeUserDetails;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.aop.framework.ReflectiveMethodInvocation;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.AccessDecisionManager;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.authentication.InsufficientAuthenticationException;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.FilterInvocation;

/**
 * CAS 资源授权判断逻辑
 */
public class CasAccessDecisionManager implements AccessDecisionManager {

	Logger logger = Logger.getLogger(getClass());

	@Autowired
	InitSafeService initSafeCache;

	@Override
	public void decide(Authentication authentication, Object object, Collection<ConfigAttribute> configAttributes)
			throws AccessDeniedException, InsufficientAuthenticationException {

		if (object instanceof ReflectiveMethodInvocation) {
			ReflectiveMethodInvocation rmi = (ReflectiveMethodInvocation) object;
			Method md = rmi.getMethod();
			String resource = md.getDeclaringClass().getName() + "." + md.getName();
			methodResourceDecide(resource, authentication);
		} else if (object instanceof FilterInvocation) {
			FilterInvocation fi = (FilterInvocation) object;
			String resource = fi.getRequestUrl();
			urlResourceDecide(resource, authentication);
		}
	}

	private void urlResourceDecide(String resource, Authentication authentication) {

		// Cuts at the first '&', so "/a/list.do?id=1&page=2" is matched as "/a/list.do?id=1"; a
		// URL without '&' is kept whole.
		if (resource.indexOf("&") > -1) {
			resource = resource.substring(0, resource.indexOf("&"));
		}

		UserDataModel userEntity = (UserDataModel) SessionFactory.getSession().getObject("UserEntity");
		// First request of a session: bind it to the CAS user name and load roles, then re-read
		// "UserEntity", relying on these calls to have stored it.
		if (userEntity == null) {
			Object obj = authentication.getPrincipal();
			if (!(obj instanceof SafeUserDetails)) {
				throw new AccessDeniedException("访问权限不够！");
			}

			SafeUserDetails user = (SafeUserDetails) obj;
			CurrentSessionHelper.optionSession(user.getUserEntity().getUsername(),
					CurrentSessionHelper.getCurrentSession());
			try {
				initSafeCache.getRoles(user.getUserEntity().getUsername());
			} catch (ServiceException e) {
				e.printStackTrace();
			}
			userEntity = (UserDataModel) SessionFactory.getSession().getObject("UserEntity");

		}

		if (userEntity == null) {
			logger.info("未知用户请求资源：" + resource + "失败！");
			throw new AccessDeniedException("访问权限不够！");
		}

		String userName = userEntity.getUsername();
		// The super user named in Config skips the URL list.
		if (userName.equals(Config.getSupername()))
			return;

		List<String> canAccessUrl = (List<String>) SessionFactory.getSession().getObject("FunctionUrl");
		if (canAccessUrl == null) {
			logger.info("用户:" + userName + "所授权的资源为空。请求资源：" + resource + "失败！");
			throw new AccessDeniedException("访问权限不够！");
		}
		// Exact string match, so any query text left after the cut must match too.
		if (canAccessUrl.contains(resource)) {
			logger.info("用户:" + userName + "请求资源：" + resource + "通过！");
		} else {
			logger.info("用户:" + userName + "请求资源：" + resource + "失败！");
			throw new AccessDeniedException("访问权限不够！");
		}

	}

	// 方法级资源不做限制
	private void methodResourceDecide(String resource, Authentication authentication) {

	}

	/**
	 * Returning true for every attribute and class lets this manager serve both URL and method
	 * security.
	 */
	@Override
	public boolean supports(ConfigAttribute attribute) {
		return true;
	}

	@Override
	public boolean supports(Class<?> clazz) {
		return true;
	}

}
