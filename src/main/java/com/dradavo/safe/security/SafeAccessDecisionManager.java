/*
 * Decides Spring Security access for each intercepted call by turning it into a resource string
 * and checking it against values already stored in the current session. For URL requests, a
 * missing "UserEntity" object denies access, the configured super name passes outright, and any
 * other user's URL must equal or Ant-pattern-match an entry of the session's "FunctionUrl" list.
 * Method invocations are reduced to a "ClassName.methodName" string. Both session values are read
 * through SessionFactory, so they must be set before a check runs.
 */
package com.dradavo.safe.security;

import com.dradavo.core.Config;
import com.dradavo.core.log.FsLogger;
import com.dradavo.core.session.SessionFactory;
import com.dradavo.joint.resouces.client.ResoucesClient;
import com.dradavo.joint.resouces.model.UserDataModel;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;

import org.springframework.aop.framework.ReflectiveMethodInvocation;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.AccessDecisionManager;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.authentication.InsufficientAuthenticationException;
import org.springframework.security.core.Authentication;
import org.springframework.security.web.FilterInvocation;
import org.springframework.util.AntPathMatcher;

public class SafeAccessDecisionManager implements AccessDecisionManager {

	FsLogger logger=FsLogger.getFsLogger(SafeAccessDecisionManager.class);
	
	/**
	 * One matcher reused for every pattern check in urlResourceDecide.
	 */
	AntPathMatcher pathMatcher=new AntPathMatcher();
	@Autowired
	ResoucesClient resoucesClient;

	public void decide(Authentication authentication, Object object,
			Collection<ConfigAttribute> configAttributes)
			throws AccessDeniedException, InsufficientAuthenticationException {
		String resource = null;
		if (object instanceof ReflectiveMethodInvocation) { // 方法级拦截
			ReflectiveMethodInvocation rmi = (ReflectiveMethodInvocation) object;
			Method md = rmi.getMethod();
			// For example, method bar declared in com.x.Foo gives "com.x.Foo.bar".
			resource = md.getDeclaringClass().getName() + "." + md.getName();
			methodResourceDecide(resource, authentication);

		} else if (object instanceof FilterInvocation) { // URL拦截
			FilterInvocation fi = (FilterInvocation) object;
			resource = fi.getRequestUrl();
			urlResourceDecide(resource, authentication);
		}
	}
	
	private void urlResourceDecide(String resource,Authentication authentication) {
		
		// Cuts everything from the first "&", so "/a/list&page=2" is checked as "/a/list".
		if(resource.indexOf("&")>-1){
			resource=resource.substring(0, resource.indexOf("&"));
		}
		UserDataModel userEntity=(UserDataModel) SessionFactory.getSession().getObject("UserEntity");
		if(userEntity==null){
			logger.safe("未知用户请求资源："+resource+"失败！");
			throw new AccessDeniedException("访问权限不够！");
		}
			
		String userName=userEntity.getUsername();
		// The super name skips the "FunctionUrl" lookup entirely.
		if(userName.equals(Config.getSupername())){
			return;
		}
		
		List<String> canAccessUrl=(List<String>) SessionFactory.getSession().getObject("FunctionUrl");
		if(canAccessUrl==null){
			logger.safe("用户:"+userName+"所授权的资源为空。请求资源："+resource+"失败！");
			throw new AccessDeniedException("访问权限不够！");
		}
		
		//先判断equals
		if(canAccessUrl.contains(resource)){
			logger.safe("用户:"+userName+"请求资源："+resource+"通过！");
			return;
		}
		else{
			for(String urlReg:canAccessUrl){
				boolean match=pathMatcher.match(urlReg, resource);
				if(match)
					return;
			}
		}
		// Reached when no entry matched, including when the list is empty.
		logger.safe("用户:"+userName+"请求资源："+resource+"失败！");
		throw new AccessDeniedException("访问权限不够！");
	}

	private void methodResourceDecide(String resource,Authentication authentication) {
		
	}

	/**
	 * Accepting every attribute and class lets the interceptor hand this manager any secured
	 * object.
	 */
	public boolean supports(ConfigAttribute attribute) {
		return true; 
	} 


	public boolean supports(Class<?> clazz) {
		return true;
	}
}
