/*
 * Builds SafeUserDetails for a login name, either from the SuperAdmin settings or from
 * ResoucesService. The two-argument form, used by SafeAuthenticationProvider with an MD5 hash,
 * also prepares the session. For the super admin it stores "UserEntity". For other users it calls
 * CurrentSessionHelper.optionSession and findResouces. Every returned user carries the single "FS"
 * authority.
 */
package com.dradavo.safe.security;

import com.dradavo.core.Config;
import com.dradavo.core.SuperAdmin;
import com.dradavo.core.exception.ServiceException;
import com.dradavo.core.session.CurrentSessionHelper;
import com.dradavo.core.session.SessionFactory;
import com.dradavo.joint.resouces.ResoucesService;
import com.dradavo.joint.resouces.model.UserDataModel;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.GrantedAuthorityImpl;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;

public class SafeUserDetailService implements UserDetailsService {

	protected static Logger logger = Logger
			.getLogger(SafeUserDetailService.class);

	@Autowired
	private ResoucesService resoucesService;
	

	/**
	 * 根据用户名，加载User。登录验证
	 * 
	 * @param uname
	 * @throws UsernameNotFoundException
	 */
	public UserDetails loadUserByUsername(String uname)
			throws UsernameNotFoundException {
		// This form checks only the name; no password is compared.
		UserDataModel userEntity = null;
		// 为超级管理员生成用户。
		if (uname.equals(SuperAdmin.getLoginname())) {
			userEntity = new UserDataModel();
			userEntity.setUserid(SuperAdmin.getUserid());
			userEntity.setPwd(SuperAdmin.getPassword());
			userEntity.setOrgid(SuperAdmin.getOrgid());
			userEntity.setOrgName(SuperAdmin.getOrgname());
			userEntity.setRealname(SuperAdmin.getUsername());
			userEntity.setUsername(SuperAdmin.getLoginname());
		} else {
			userEntity = resoucesService.getUserByName(uname);
		}

		// Unlike the two-argument form, an unknown name throws here instead of returning null.
		if (userEntity == null) {
			throw new AuthenticationServiceException("用户名输入错误！");
		}

		Collection<GrantedAuthority> roles = new ArrayList<GrantedAuthority>();
		roles.add(new GrantedAuthorityImpl("FS"));
		return new SafeUserDetails(userEntity, roles);
	}

	
	public UserDetails loadUserByUsername(String uname, String password)
			throws UsernameNotFoundException {
		
		UserDataModel userEntity = null;
		// 为超级管理员生成用户。
		if (uname.equals(SuperAdmin.getLoginname())&&password.equals(SuperAdmin.getPassword())) {
			// Both the name and the passed value must equal the SuperAdmin settings. From
			// SafeAuthenticationProvider that value is the MD5 hash.
			userEntity = new UserDataModel();
			userEntity.setUserid(SuperAdmin.getUserid());
			userEntity.setPwd(SuperAdmin.getPassword());
			userEntity.setOrgid(SuperAdmin.getOrgid());
			userEntity.setOrgName(SuperAdmin.getOrgname());
			userEntity.setRealname(SuperAdmin.getUsername());
			userEntity.setUsername(SuperAdmin.getLoginname());
			// "UserEntity" is the key SafeAccessDecisionManager reads to find the current user.
			SessionFactory.getSession().setObject("UserEntity", userEntity);
		} else {
			// A null result means the name and password value matched no user.
			userEntity = resoucesService.getUser(uname, password);
			if(null!=userEntity) {
				// Session bookkeeping happens only after a successful match.
				CurrentSessionHelper.optionSession(uname, CurrentSessionHelper.getCurrentSession());
				try {
					resoucesService.findResouces(uname,Config.getSystemCode());
				} catch (ServiceException e) {
					e.printStackTrace();
					// A failure while loading resources aborts the login, with the service message
					// appended.
					throw new AuthenticationServiceException("加载用户权限失败：" + e.getMessage());
				}
			}
		}

		if (userEntity != null) {
			Collection<GrantedAuthority> roles = new ArrayList<GrantedAuthority>();
			roles.add(new GrantedAuthorityImpl("FS"));
			return new SafeUserDetails(userEntity, roles);
		}else {
			// SafeAuthenticationProvider turns this null into a wrong-credentials error.
			return null;
		}

	}

}
