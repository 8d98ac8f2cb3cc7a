/*
 * Edit interceptor for the table FS_YW_BASE_USER that replaces the plain C_PWD value of a row with
 * its MD5 encoding just before the row is inserted. The static block registers its own instance
 * with InterceptorRegister when the class loads, apart from the Spring bean that @Component
 * creates. For any edit type other than Insert, both hooks leave the row as it is.
 */
package com.dradavo.safe.interceptor;

import com.dradavo.core.util.EncryptUtil;
import com.dradavo.data.general.GlobalDataType;
import com.dradavo.data.general.IQueryFilter;
import com.dradavo.data.general.IRow;
import com.dradavo.data.general.ITable;
import com.dradavo.data.general.IUpdateFilter;
import com.dradavo.data.general.interceptor.AbstractDbEditInterceptor;
import com.dradavo.data.interceptor.DbEditType;
import com.dradavo.data.interceptor.InterceptorRegister;
import com.dradavo.data.interceptor.InterceptorType;

import org.springframework.stereotype.Component;

@Component
public class UserEditInterceptor extends AbstractDbEditInterceptor {

	static {
		// 注册数据库编辑拦截器
		InterceptorRegister.regDbInterceptor(new UserEditInterceptor());
	}

	public UserEditInterceptor() {
		this.regTableName("FS_YW_BASE_USER");
		setIndex(30);
	}

	@Override
	public void afterDbEditOption(ITable table, IRow editEntity, DbEditType editType, IQueryFilter queryFilter, IUpdateFilter updateFilter) {

	}

	@Override
	public void beforeDbEditOption(ITable table, IRow editEntity, DbEditType editType, IQueryFilter queryFilter, IUpdateFilter updateFilter) {
		// Only inserts are hashed here. An update that writes C_PWD passes through this
		// interceptor unchanged.
		if (DbEditType.Insert.equals(editType)) {
			// 密码MD5加密
			String pwd = (String) editEntity.getValue(GlobalDataType.String, "C_PWD");
			editEntity.setValue("C_PWD", EncryptUtil.encodeMD5(pwd));
		}

	}

	@Override
	public String getInterceptorName() {
		return "用户密码加密拦截";
	}

	@Override
	public InterceptorType getInterceptorType() {
		return InterceptorType.Edit;
	}

}
