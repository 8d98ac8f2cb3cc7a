/*
 * Logs a successful CAS login, reads the principal as a Spring Security UserDetails, and hands on
 * to the saved-request handler, which redirects to the request stored before login or else to the
 * default target URL.
 */
package com.dradavo.safe.security.cas;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.web.authentication.SavedRequestAwareAuthenticationSuccessHandler;

/**
 * CAS验证成功后的处理
 */
public class CasAuthenticationSuccessHandler extends SavedRequestAwareAuthenticationSuccessHandler {
    final Logger logger = Logger.getLogger(this.getClass());

    @Override
    public void onAuthenticationSuccess(HttpServletRequest request, HttpServletResponse response,
                                        Authentication authentication) throws ServletException, IOException {

        logger.info("cas验证成功");

        // The principal must be a UserDetails, otherwise this cast throws ClassCastException
        // before any redirect happens.
        UserDetails userDetail = (UserDetails) authentication.getPrincipal();
        userDetail.getUsername();

        super.onAuthenticationSuccess(request, response, authentication);
    }

}
