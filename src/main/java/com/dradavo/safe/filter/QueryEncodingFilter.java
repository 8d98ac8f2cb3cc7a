/*
 * Sets Jetty's query-string decoding to ISO-8859-1 on each request, then continues the chain.
 */
package com.dradavo.safe.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * 查询字符串按 ISO-8859-1 解码(Jetty 默认 UTF-8)，由控制器自行转为 UTF-8，如 RoleController
 */
public class QueryEncodingFilter implements Filter {

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		// Must come before the chain, since parameters are decoded when first read; with one byte
		// per char, %E4%B8%AD arrives as three chars that getBytes("ISO-8859-1") turns back into
		// the UTF-8 bytes.
		request.setAttribute("org.eclipse.jetty.server.Request.queryEncoding", "ISO-8859-1");
		chain.doFilter(request, response);
	}

	@Override
	public void init(FilterConfig cfg) throws ServletException {
	}

	@Override
	public void destroy() {
	}
}
