/*
 * Reads Config on every call, so later system properties apply.
 */
package com.dradavo.core;

import com.dradavo.core.util.EncryptUtil;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 超级管理员，取自 config.properties 的超级管理员设置。
 */
public class SuperAdmin {

	public static String getLoginname() {
		return Config.getSupername();
	}

	/** 密码的MD5值 */
	public static String getPassword() {
		return EncryptUtil.encodeMD5(Config.getSuperpassword());
	}

	public static String getUserid() {
		return Config.getValue("super.userid");
	}

	public static String getUsername() {
		return Config.getValue("super.realname");
	}

	public static String getOrgid() {
		return Config.getValue("super.orgid");
	}

	public static String getOrgname() {
		return Config.getValue("super.orgname");
	}
}
