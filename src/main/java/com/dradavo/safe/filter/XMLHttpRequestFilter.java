package com.dradavo.safe.filter;

import com.dradavo.core.Config;
import com.dradavo.core.session.SessionFactory;
import com.dradavo.core.util.StringUtils;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;

/**
 * XMLHttp请求过滤器
 */
@WebFilter(filterName = "xmlHttpRequestFilter", urlPatterns = { "*.do", "/dwr/*" })
public class XMLHttpRequestFilter implements Filter {

	/** 设置此过滤器是否起作用的参数(true表示是有登陆系统的)*/
	private boolean isLoginSystem = true;

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain)
			throws IOException, ServletException {
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		String xmlHttp = httpRequest.getHeader("X-Requested-With");
		// getRequestURL leaves out the query string, so the endsWith checks below test only the
		// path. Note that any path ending in "login.do", such as "userlogin.do", is let through.
		String url = httpRequest.getRequestURL().toString();

		// 如果不判断登陆的话就直接放过
		if (!isLoginSystem || url.endsWith("login.do")) {
			filterChain.doFilter(request, response);
			return;
		}

		// A request counts as AJAX when the X-Requested-With header is exactly "XMLHttpRequest". A
		// request that is neither AJAX nor ".dwr" falls through to the last doFilter without any
		// session check.
		if ("XMLHttpRequest".equals(xmlHttp) || url.endsWith(".dwr")) {
			Object userEntity = SessionFactory.getSession().getObject("UserEntity");
			// 如果用户过期了，就不让访问
			if (userEntity == null) {
				// 重新设置response的编码方式
				response.setCharacterEncoding("UTF-8");
				response.getWriter().write("timeout");
				response.getWriter().flush();
				return;
			}
			filterChain.doFilter(request, response);
			return;
		}

		filterChain.doFilter(request, response);
	}

	@Override
	public void init(FilterConfig cfg) throws ServletException {
		if (StringUtils.isNotEmpty(Config.getValue("isLoginSystem"))) {
			// Boolean.valueOf gives true only for "true" in any letter case, so any other
			// non-empty value, such as "yes", turns the check off.
			isLoginSystem = Boolean.valueOf(Config.getValue("isLoginSystem"));
		}
	}

	@Override
	public void destroy() {
	}

}
