/*
 * Declares only serialVersionUID, so instances carry no instance state.
 */
package com.dradavo.safe.csrf;

import java.io.Serializable;

/**
 * CSRF令牌，CsrfTokenRepository 的参数和返回值
 */
public class CsrfTokenBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
