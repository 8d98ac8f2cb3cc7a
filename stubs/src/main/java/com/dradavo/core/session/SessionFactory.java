package com.dradavo.core.session;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 当前会话：请求中为 HttpSession 的属性，请求之外为每个线程自己的 Map。
 */
public class SessionFactory {
	private static final ThreadLocal<Map<String, Object>> threadSession = new ThreadLocal<Map<String, Object>>() {
		@Override
		protected Map<String, Object> initialValue() {
			return new HashMap<String, Object>();
		}
	};

	public static Session getSession() {
		return new Session(CurrentSessionHelper.getCurrentSession());
	}

	public static class Session {
		private final HttpSession httpSession;

		Session(HttpSession httpSession) {
			this.httpSession = httpSession;
		}

		public Object getObject(String key) {
			return httpSession == null ? threadSession.get().get(key) : httpSession.getAttribute(key);
		}

		public void setObject(String key, Object value) {
			if (httpSession == null) {
				threadSession.get().put(key, value);
			} else {
				httpSession.setAttribute(key, value);
			}
		}

		public void clear() {
			if (httpSession == null) {
				threadSession.get().clear();
				return;
			}
			for (String name : Collections.list(httpSession.getAttributeNames())) {
				httpSession.removeAttribute(name);
			}
		}
	}
}
