package com.dradavo.core.license;

import com.dradavo.core.exception.WithoutPermissionException;

/**
 * 厂商平台(com.dradavo.core/com.dradavo.data)的替代实现(stubs)：平台本身无法获得，此处只实现本项目调用的成员。
 * 许可证检查的替身：没有许可证服务器，任何模块的检查都被拒绝。
 */
public class LicenseManager {
	private static final LicenseManager instance = new LicenseManager();

	public static LicenseManager getInstance() {
		return instance;
	}

	public boolean isValidate(int moduleCode, boolean check) throws WithoutPermissionException {
		throw new WithoutPermissionException("模块[" + moduleCode + "]没有有效的许可证！");
	}
}
