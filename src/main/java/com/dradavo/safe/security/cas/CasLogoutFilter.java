/*
 * Servlet filter that routes single-logout requests to a Spring Security LogoutFilter and passes
 * every other request straight down the chain. Both URLs come from the filter's init parameters,
 * so init must run before doFilter; the LogoutFilter is built on the first matching request and
 * reused after that.
 */
package com.dradavo.safe.security.cas;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.springframework.security.web.authentication.logout.LogoutFilter;
import org.springframework.security.web.authentication.logout.LogoutHandler;
import org.springframework.security.web.authentication.logout.SecurityContextLogoutHandler;

/**
 * 拦截统一退出的请求
 */
public class CasLogoutFilter implements Filter {
    private LogoutFilter logoutFilter;
    /**
     * The only logout handler given to the LogoutFilter; it clears the security context and
     * invalidates the HTTP session.
     */
    private SecurityContextLogoutHandler securityHandler = new SecurityContextLogoutHandler();
    private String logoutSuccessUrl;
    private String filterProcessesUrl;


    @Override
    public void destroy() {

    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
        String uri = ((HttpServletRequest) req).getRequestURI();
        // Suffix match on the request URI, so "/app/logout" matches a filterProcessesUrl of
        // "/logout" whatever the context path is.
        if (uri.endsWith(filterProcessesUrl)) {
            if (null == logoutFilter) {
                logoutFilter = new LogoutFilter(logoutSuccessUrl, new LogoutHandler[]{securityHandler});
                logoutFilter.setFilterProcessesUrl(filterProcessesUrl);
            }

            // the logout filter either handles the request or passes it down the chain itself
            logoutFilter.doFilter(req, res, chain);
            return;
        }

        chain.doFilter(req, res);
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        logoutSuccessUrl = filterConfig.getInitParameter("logoutSuccessUrl");
        filterProcessesUrl = filterConfig.getInitParameter("filterProcessesUrl");
    }
}
