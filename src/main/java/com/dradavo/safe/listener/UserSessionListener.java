/*
 * Session binding listener that tracks who is online in two static, process-wide tables. The first
 * maps each username to its HttpSession. The second holds one counter per system code, stored
 * under the key code + "PersonSize". Binding an instance into a session adds the user and raises
 * the counter for Config.getSystemCode(). Unbinding removes the user and lowers that counter,
 * never below zero. LoginBase reads the username table to find users who are already online.
 */
package com.dradavo.safe.listener;

import com.dradavo.core.Config;
import com.dradavo.joint.resouces.model.UserDataModel;

import java.io.Serializable;
import java.util.Hashtable;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.log4j.Logger;

public class UserSessionListener implements HttpSessionBindingListener, Serializable {

	private static final long serialVersionUID = 1L;

	private UserDataModel systemUser;

	private HttpSession session;

	private static Hashtable onlineTable = new Hashtable();// 在线用户表

	private static Hashtable enterpriseOnlineTable = new Hashtable();// 各个在线企业用户表

	private static Logger logger = Logger.getLogger(UserSessionListener.class);

	public UserSessionListener(UserDataModel systemUser, HttpSession session) {
		this.systemUser = systemUser;
		this.session = session;
	}

	/**
	 * This lock is on the instance, so different users' listeners do not block each other. The
	 * shared tables rely on Hashtable's own locking and on the class-level lock of the static
	 * helpers.
	 */
	public synchronized void valueBound(HttpSessionBindingEvent event) {
		if (systemUser != null) {
			logger.debug("创建SESSION在线用户:" + systemUser.getUsername());
			// A second login under the same username overwrites the earlier session. For example,
			// if one user binds twice, the table size stays 1 while the system counter reaches 2.
			onlineTable.put(systemUser.getUsername(), session);
			addEnterprisePerson(Config.getSystemCode());
			logger.debug("当前总人数:" + getAllOnlinePersonSize());
		}
	}

	public synchronized void valueUnbound(HttpSessionBindingEvent event) {
		if (systemUser != null) {
			logger.debug("删除SESSION在线用户:" + systemUser.getUsername());

			// The two-argument remove deletes the entry only while it still maps to this session.
			// When an older session for the same username unbinds, the newer login stays in the
			// table, but the counter is still lowered.
			onlineTable.remove(systemUser.getUsername(), session);
			removeEnterprisePerson(Config.getSystemCode());
			logger.debug("当前总人数:" + getAllOnlinePersonSize());
		}
	}

	/**
	 * 添加用户企业在线人数
	 */
	private static synchronized void addEnterprisePerson(String enterpriseCode) {
		Integer count = (Integer) enterpriseOnlineTable.get(enterpriseCode + "PersonSize");
		count = count == null ? 1 : ++count;
		enterpriseOnlineTable.put(enterpriseCode + "PersonSize", count);
		logger.debug("当前" + enterpriseCode);
	}

	/**
	 * 删除用户企业在线人数
	 */
	private static synchronized void removeEnterprisePerson(String enterpriseCode) {
		Integer count = (Integer) enterpriseOnlineTable.get(enterpriseCode + "PersonSize");
		// If the counter is missing or already 0, it is stored as 0, so repeated unbinds cannot
		// make it negative.
		count = (count != null && count != 0) ? --count : 0;
		enterpriseOnlineTable.put(enterpriseCode + "PersonSize", count);
		logger.debug("当前" + enterpriseCode);
	}

	public static Hashtable getOnlineTable() {
		return onlineTable;
	}

	/**
	 * 获取系统总在线用户数
	 */
	public static int getAllOnlinePersonSize() {
		return onlineTable.size();
	}

	/**
	 * 获取某家企业在线用户人数
	 */
	public static int getEnterpriseOnlinePersonSize(String enterpriseCode) {
		Integer count = (Integer) enterpriseOnlineTable.get(enterpriseCode + "PersonSize");
		// A code that has never been counted reads as 0, because no key for it exists.
		count = (count != null && count != 0) ? count : 0;
		return (int) count;
	}

}
