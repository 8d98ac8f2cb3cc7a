/*
 * Holds a code with its creation time in milliseconds; once more than expire (90 000 ms) has
 * passed, getCode returns "" instead of the code.
 */
package com.dradavo.joint.validate;

import java.util.Date;

public class Captcha {
	protected long expire = 1000 * 90;// 90秒
	protected String code;

	protected long createTime;

	public Captcha() {
		Date now = new Date();
		createTime = now.getTime();
	}

	public Captcha(String code) {
		this.code = code;
		Date now = new Date();
		createTime = now.getTime();
	}

	public String getCode() {
		long currentTime = new Date().getTime();
		if (currentTime - createTime > expire) {
			return "";
		}
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Returns true while still inside the expire window and false after it.
	 */
	public boolean isOverdueCode() {
		long currentTime = new Date().getTime();
		if (currentTime - createTime > expire) {
			return false;
		}
		return true;
	}
}
