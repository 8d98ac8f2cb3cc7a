/*
 * Adapts a UserDataModel to Spring Security's UserDetails. The name and password come from the
 * wrapped model, and the authorities are the collection given at construction. All four
 * account-status methods return true, so expiry, locking and disabling are never reported through
 * this object.
 */
package com.dradavo.safe.security;

import com.dradavo.joint.resouces.model.UserDataModel;

import java.util.Collection;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

public class SafeUserDetails implements UserDetails  {
	
		private static final long serialVersionUID = 2869691769870829660L;
		/**
		 * Both fields are stored as given, and the getters return those same objects.
		 */
		private UserDataModel userEntity;
		private Collection<GrantedAuthority> roles;
	
		public SafeUserDetails(UserDataModel userEntity,Collection<GrantedAuthority> roles){
			this.userEntity=userEntity;
			this.roles=roles;
		}
		
		public UserDataModel getUserEntity() {
			return userEntity;
		}

		@Override
		public Collection<GrantedAuthority> getAuthorities() {
			return this.roles;
		}

		@Override
		public String getPassword() {
			return this.userEntity.getPwd();
		}

		@Override
		public String getUsername() {
			return this.userEntity.getUsername();
		}

		@Override
		public boolean isAccountNonExpired() {
			return true;
		}

		@Override
		public boolean isAccountNonLocked() {
			return true;
		}

		@Override
		public boolean isCredentialsNonExpired() {
			return true;
		}

		@Override
		public boolean isEnabled() {
			return true;
		}

		
}
