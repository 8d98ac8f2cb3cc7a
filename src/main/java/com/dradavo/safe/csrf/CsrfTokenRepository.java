/*
 * Declares how a CSRF token is generated for a request, saved through the request and response,
 * and loaded back, plus two hooks: one caches a URL and the other returns one.
 */
package com.dradavo.safe.csrf;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface CsrfTokenRepository {
	public CsrfTokenBean generateToken(HttpServletRequest request);

	public void saveToken(CsrfTokenBean token, HttpServletRequest request, HttpServletResponse response);

	public CsrfTokenBean loadToken(HttpServletRequest request);

	public void cacheUrl(HttpServletRequest request, HttpServletResponse response);
	
	public String getRemoveCacheUrl(HttpServletRequest request, HttpServletResponse response);
}
