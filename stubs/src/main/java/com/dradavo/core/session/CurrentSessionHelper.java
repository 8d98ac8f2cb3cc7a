package com.dradavo.core.session;

import com.dradavo.core.cache.CacheFactory;
import com.dradavo.core.cache.MemoryCache;

import javax.servlet.http.HttpSession;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 记录登录用户的会话(会话缓存 httpSession)，统计会话仍有效的在线用户数。
 */
public class CurrentSessionHelper {

	/** 当前请求的会话，请求之外返回null */
	public static HttpSession getCurrentSession() {
		RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
		if (attributes instanceof ServletRequestAttributes) {
			return ((ServletRequestAttributes) attributes).getRequest().getSession(true);
		}
		return null;
	}

	/** 记录用户的会话 */
	public static void optionSession(String username, HttpSession session) {
		CacheFactory.getSessionCache().put(username, session);
	}

	/** 会话仍有效的登录用户数，已失效的会话移出 */
	public static int getOnlineUserCount() {
		MemoryCache sessions = CacheFactory.getSessionCache();
		for (String username : sessions.keys()) {
			try {
				((HttpSession) sessions.get(username)).getCreationTime();
			} catch (IllegalStateException e) {
				sessions.remove(username);
			}
		}
		return sessions.size();
	}
}
