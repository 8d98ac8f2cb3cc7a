/*
 * Authenticates username/password tokens. It hashes the supplied credential with
 * EncryptUtil.encodeMD5 and asks SafeUserDetailService for a user matching both the name and that
 * hash, so the password is checked by the lookup itself. A null lookup result becomes an
 * AuthenticationServiceException.
 */
package com.dradavo.safe.security;

import com.dradavo.core.util.EncryptUtil;

import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.authentication.dao.AbstractUserDetailsAuthenticationProvider;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;

public class SafeAuthenticationProvider extends AbstractUserDetailsAuthenticationProvider {

	/**
	 * Must be injected through the setter before any authentication, since retrieveUser calls it
	 * directly.
	 */
	private SafeUserDetailService userDetailsService;
	
	
	public SafeUserDetailService getUserDetailsService() {
		return userDetailsService;
	}

	public void setUserDetailsService(SafeUserDetailService userDetailsService) {
		this.userDetailsService = userDetailsService;
	}

	@Override
	protected void additionalAuthenticationChecks(UserDetails userdetails,
			UsernamePasswordAuthenticationToken authenticationToken)
			throws AuthenticationException {

	}

	@Override
	protected final UserDetails retrieveUser(String username,
			UsernamePasswordAuthenticationToken authentication)
			throws AuthenticationException {
		// Credentials are checked before the username, so a token missing both reports the
		// password error.
		if(authentication.getCredentials()==null){
			throw new AuthenticationServiceException("密码不能空！");
		}
		if(username==null){
			throw new AuthenticationServiceException("用户名不能空！");
		}
		String rePassword=authentication.getCredentials().toString();
		// Only the MD5 hash of the submitted password reaches the service.
		UserDetails loadedUser=this.getUserDetailsService().loadUserByUsername(username,EncryptUtil.encodeMD5(rePassword));
		if(loadedUser==null){
			throw new AuthenticationServiceException("用户名、密码错误！");
		}
		return loadedUser;
	}

}
