/*
 * Attaches the same single "FS" attribute to every secured object. This means the interceptor
 * always consults the access decision manager. The users built by SafeUserDetailService carry the
 * same "FS" value as their authority.
 */
package com.dradavo.safe.security;

import java.util.ArrayList;
import java.util.Collection;

import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.access.SecurityConfig;
import org.springframework.security.web.access.intercept.FilterInvocationSecurityMetadataSource;

public class SafeSecurityMetadataSource implements
		FilterInvocationSecurityMetadataSource {
		
		/**
		 * Returned directly by both getters, so a caller that changes it changes it for every
		 * later request.
		 */
		private Collection<ConfigAttribute> configAttributes=new ArrayList<ConfigAttribute>();
		
		public SafeSecurityMetadataSource(){
			this.configAttributes.add(new SecurityConfig("FS"));
		}

		@Override
		public Collection<ConfigAttribute> getAllConfigAttributes() {
			return this.configAttributes;
		}

		@Override
		public Collection<ConfigAttribute> getAttributes(Object object)
				throws IllegalArgumentException {
			// The secured object is ignored; every URL gets the same list.
			return this.configAttributes;
		}

		@Override
		public boolean supports(Class<?> clazz) {
			return true;
		}
}
