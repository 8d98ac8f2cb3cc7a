/*
 * Small web endpoints: DES-encoding a password with the default key, refreshing the resource cache
 * through the inherited resoucesClient, and ending a session before redirecting within the
 * application.
 */
package com.dradavo.safe.controller;

import com.dradavo.core.util.DesEncrypt;
import com.dradavo.core.util.StringUtils;
import com.dradavo.safe.login.LoginBase;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class CommonController extends LoginBase {
	Logger logger = Logger.getLogger(getClass());
	@RequestMapping(value = "/encode")
	@ResponseBody
	public String encodePassword(String pwd, HttpServletRequest req) {
		DesEncrypt des = new DesEncrypt();
		des.setKey(DesEncrypt.DEFAULT_KEY);
		// A null or empty pwd is returned as given.
		if (StringUtils.isNotEmpty(pwd)) {
			return des.getEncString(pwd);
		}
		return pwd;
	}

	/**
	 * 刷新缓存
	 * @param req
	 * @return
	 */
	@RequestMapping("/refreshCache")
	@ResponseBody
	public String refreshCache(HttpServletRequest req){
		return resoucesClient.refreshCache();
	}


	/**
	 * 使当前会话失效并跳转到指定页面
	 * @param url
	 * @param model
	 * @param req
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/error.do")
	public String error(String url, Model model, HttpServletRequest req)
			throws Exception {
		logger.info("url =" + url);
		// The session is invalidated before the url is checked, so even a rejected url ends it.
		req.getSession().invalidate();
		// 只跳转到本应用内的页面
		if (url == null || !url.matches("redirect:/[^/\\\\].*")) {
			return "redirect:/";
		}
		return url;
	}
}
