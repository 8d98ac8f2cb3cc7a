/*
 * Generates a random four-digit code from 1000 to 9999; e.g. 0.5 gives 5.5 × 1000 = 5500.
 */
package com.dradavo.joint.validate;

import java.security.SecureRandom;

public class PhoneCaptcha extends Captcha {

	public PhoneCaptcha() {
		this.code = String.valueOf((int) ((new SecureRandom().nextDouble() * 9 + 1) * 1000));
	}

	// 参数传递进来的为自己确定好的验证码
	public PhoneCaptcha(String code) {
		super(code);
	}
}
