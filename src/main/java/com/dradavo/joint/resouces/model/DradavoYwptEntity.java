/*
 * Holds two shared string constants, for resources and user info.
 */
package com.dradavo.joint.resouces.model;

public class DradavoYwptEntity {
	public static final String resouces = "DradavoRescouces";
	public static final String userinfo = "DradavoUserInfo";
}
