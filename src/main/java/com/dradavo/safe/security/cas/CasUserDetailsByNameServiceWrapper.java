/*
 * Turns an authenticated CAS token into UserDetails by reading the principal as a user name and
 * looking it up in SafeUserDetailService, failing authentication when no user comes back.
 */
package com.dradavo.safe.security.cas;

import com.dradavo.safe.security.SafeUserDetailService;

import org.springframework.dao.DataAccessException;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsByNameServiceWrapper;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

/**
 * 用于根据AuthenticationToken转换为UserDetails
 */
public class CasUserDetailsByNameServiceWrapper extends UserDetailsByNameServiceWrapper {

	private SafeUserDetailService userDetailsService;

	public CasUserDetailsByNameServiceWrapper(SafeUserDetailService userDetailsService) {
		super(userDetailsService);
		this.userDetailsService = userDetailsService;
	}

	@Override
	public UserDetails loadUserDetails(Authentication authentication)
			throws UsernameNotFoundException, DataAccessException {

		// The token's principal is expected to be a plain String user name; any other type makes
		// this cast throw ClassCastException.
		String username = (String) authentication.getPrincipal();
		UserDetails loadedUser = userDetailsService.loadUserByUsername(username);
		// A null lookup result becomes an AuthenticationServiceException rather than reaching the
		// provider as a null user.
		if (loadedUser == null) {
			throw new AuthenticationServiceException("用户名输入错误！");
		}
		return loadedUser;
	}
}
