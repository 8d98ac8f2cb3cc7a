package com.dradavo.safe.csrf;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract interface CsrfTokenRepository { public abstract CsrfTokenBean generateToken(HttpServletRequest request);

	public abstract void saveToken(CsrfTokenBean token, HttpServletRequest request, HttpServletResponse response);

	public abstract CsrfTokenBean loadToken(HttpServletRequest request);

	public abstract void cacheUrl(HttpServletRequest request, HttpServletResponse response);
	
	public String getRemoveCacheUrl(HttpServletRequest request, HttpServletResponse response);
}
