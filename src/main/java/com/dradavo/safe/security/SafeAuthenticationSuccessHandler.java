/*
 * Keeps the parent's saved-request redirect behaviour unchanged after a successful login.
 */
package com.dradavo.safe.security;

import org.springframework.security.web.authentication.SavedRequestAwareAuthenticationSuccessHandler;

public class SafeAuthenticationSuccessHandler extends
		SavedRequestAwareAuthenticationSuccessHandler {
}
