/*
 * Counts a user's recent failed logins, kept in the current session under LOGIN_TIMES as a map
 * from username to failure records. addLoginFailDate appends a record, creating the map and the
 * user's list on first use. validateLoginTimes counts the records later than the cutoff
 * DateUtil.getBeforeMinutes gives for beforeMinutes, a static shared by all callers.
 */
package com.dradavo.joint.validate;

import com.dradavo.core.Config;
import com.dradavo.core.session.SessionFactory;
import com.dradavo.data.util.DateUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录助手类，从session中取出登录失败次数
 */
public class LoginTimesHelper {
	public static String LOGIN_TIMES = "login_times";
	// 默认最近半个小时
	private static int beforeMinutes = 30;

	/**
	 * Creating an instance overwrites the shared static window with the login.minutes config
	 * value; until then the default of 30 applies.
	 */
	public LoginTimesHelper() {
		beforeMinutes = Integer.valueOf(Config.getValue("login.minutes"));
	}

	public static void addLoginFailDate(String username, Date loginDate) {
		Map<String, List<LoginTime>> errorTimes = (Map<String, List<LoginTime>>) SessionFactory.getSession()
				.getObject(LOGIN_TIMES);
		if (null == errorTimes) {
			errorTimes = new HashMap<String, List<LoginTime>>();
			// The new map is put into the session before being filled, and later puts are not
			// written back separately.
			SessionFactory.getSession().setObject(LOGIN_TIMES, errorTimes);
		}

		if (!errorTimes.containsKey(username)) {
			errorTimes.put(username, new ArrayList<LoginTime>());
		}
		errorTimes.get(username).add(new LoginTime(username, loginDate));
	}

	public static int validateLoginTimes(String username) {
		Map<String, List<LoginTime>> loginFailMap = (Map<String, List<LoginTime>>) SessionFactory.getSession()
				.getObject(LOGIN_TIMES);
		int times = 0;
		if (null != loginFailMap && loginFailMap.containsKey(username)) {
			List<LoginTime> userLoginFails = loginFailMap.get(username);

			Comparator<LoginTime> descComparator = Collections.reverseOrder(new Comparator<LoginTime>() {
				@Override
				public int compare(LoginTime o1, LoginTime o2) {
					// Compares by the sign of the long difference rather than casting it to int,
					// which could overflow; reverseOrder then sorts the session-held list in
					// place, newest first.
					long result = o1.getLoginTime().getTime() - o2.getLoginTime().getTime();
					if (result > 0) {
						return 1;
					} else if (result == 0) {
						return 0;
					} else {
						return -1;
					}
				}

			});// 倒序
			Collections.sort(userLoginFails, descComparator);
			// 计算前半个小时内还有错误的次数
			try {
				Date halfBefore = DateUtil.getBeforeMinutes(beforeMinutes);
				for (LoginTime loginTime : userLoginFails) {
					if (loginTime.getLoginTime().getTime() > halfBefore.getTime()) {
						times++;
					}
				}
			} catch (ParseException e) {
				// On a ParseException the count reached so far is returned, possibly 0.
				e.printStackTrace();
			}
		}
		return times;
	}

}
