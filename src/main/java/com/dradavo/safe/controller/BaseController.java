/*
 * Gives controllers a writer that sends any value as UTF-8 JSON via fastjson, and an error writer
 * that sends {"error": message} with status 500.
 */
package com.dradavo.safe.controller;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.http.HttpServletResponse;

/**
 * 控制器基类，以JSON输出结果或错误信息
 */
public class BaseController {

	/**
	 * 输出结果
	 */
	protected void OutputData(Object data, HttpServletResponse res) throws IOException {
		res.setContentType("application/json;charset=UTF-8");
		res.getWriter().write(JSON.toJSONString(data));
	}

	/**
	 * 输出错误信息
	 */
	protected void OutputError(String message, HttpServletResponse res) {
		HashMap<String, String> error = new HashMap<String, String>();
		error.put("error", message);
		try {
			// The status is set before the body is written, because once the response is committed
			// a status change no longer applies.
			res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			OutputData(error, res);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
