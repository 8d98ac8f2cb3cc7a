/*
 * Runs without the web server. A BaseService on its own in-memory H2 database saves a user with a
 * plain password, after UserEditInterceptor has been constructed. Reading the table back must give
 * one row whose id matches the saved row and whose C_PWD equals EncryptUtil.encodeMD5 of the plain
 * text.
 */
package com.dradavo.safe.interceptor;

import static org.junit.Assert.assertEquals;

import com.dradavo.core.util.EncryptUtil;
import com.dradavo.data.general.QueryFilter;
import com.dradavo.data.general.RowBase;
import com.dradavo.data.service.BaseService;

import java.util.HashMap;
import java.util.List;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;

public class UserEditInterceptorTest {

	@Test
	public void insertedUserGetsAnMd5Password() throws Exception {
		JdbcDataSource dataSource = new JdbcDataSource();
		// A separately named database, "interceptor", so it never sees the web test data. INIT
		// loads schema.sql when a connection opens.
		dataSource.setURL("jdbc:h2:mem:interceptor;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
		BaseService baseService = new BaseService();
		baseService.setDataSource(dataSource);
		new UserEditInterceptor();

		HashMap<String, Object> user = new HashMap<String, Object>();
		user.put("C_USERNAME", "zhang");
		user.put("C_PWD", "secret");
		RowBase saved = baseService.save("FS_YW_BASE_USER", user);

		List<RowBase> rows = baseService.getEntityList("FS_YW_BASE_USER", new QueryFilter());
		assertEquals(1, rows.size());
		assertEquals(saved.getByFieldName("I_USERID"), rows.get(0).getByFieldName("I_USERID"));
		assertEquals(EncryptUtil.encodeMD5("secret"), rows.get(0).getByFieldName("C_PWD"));
	}
}
