package com.dradavo.core.ipseek;

import javax.servlet.http.HttpServletRequest;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 取客户端IP，优先代理头。
 */
public class IPUtil {
	public static String getIpAddr(HttpServletRequest request) {
		String ip = request.getHeader("X-Forwarded-For");
		if (ip == null || ip.isEmpty() || "unknown".equalsIgnoreCase(ip)) {
			return request.getRemoteAddr();
		}
		return ip.split(",")[0].trim();
	}
}
