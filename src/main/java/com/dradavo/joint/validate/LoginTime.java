/*
 * Pairs a username with the Date of one failed login; both are fixed by the constructor and only
 * the time can be read back.
 */
package com.dradavo.joint.validate;

import java.io.Serializable;
import java.util.Date;

/**
 * 一次登录失败的用户名和时间
 */
public class LoginTime implements Serializable {
	private static final long serialVersionUID = 1L;
	private String username;
	private Date loginTime;

	public LoginTime(String username, Date loginTime) {
		this.username = username;
		this.loginTime = loginTime;
	}

	public Date getLoginTime() {
		return loginTime;
	}
}
