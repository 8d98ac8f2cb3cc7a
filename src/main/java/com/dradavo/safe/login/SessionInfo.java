/*
 * Holds the attribute names that LoginBase uses as Spring Model keys for the user's details,
 * online count, superuser flag and valid function codes. These are mutable statics, so reassigning
 * one changes the key for every caller.
 */
package com.dradavo.safe.login;

import java.io.Serializable;

/**
 * 用户的session信息
 */
public class SessionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	// 用户名
	public static String userName = "username";
	// 用户真实姓名
	public static String realName = "realname";
	// 用户id
	public static String userId = "userid";
	// 部门编号
	public static String orgId = "orgid";
	public static String orgName = "orgname";

	// 在线用户数
	public static String onlineUser = "onlineUser";
	// 管理员
	public static String superUser = "superuser";
	// 用户权限
	public static String functions = "functions";

}
