/*
 * Reports the statistics of three injected caches (session, data and metadata) as labelled strings
 * under /cache/statistics.do, together with a timestamp.
 */
package com.dradavo.safe.controller;

import com.dradavo.core.cache.ICache;
import com.dradavo.core.exception.ServiceException;
import com.dradavo.data.util.DateUtil;

import java.util.Date;
import java.util.HashMap;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/cache")
public class EhcacheController extends BaseController {
	ICache pageCache;
	@Resource(name = "DataCache")
	ICache dataCache;
	@Resource(name = "MedataCache")
	ICache meDataCache;
	@Resource(name = "httpSession")
	ICache sessionCache;
	/**
	 * 统计EHCACHE缓存的访问情况
	 * 
	 * @param req
	 * @param res
	 * @throws ServiceException
	 */

	@RequestMapping("/statistics.do")
	@ResponseBody
	public void show(HttpServletRequest req, HttpServletResponse res)
			throws ServiceException {
		// A HashMap, so the labels come out in no fixed order.
		HashMap<String, String> result = new HashMap<String, String>();

		try {
			result.put("统计缓存访问情况 ",
					DateUtil.convertDateTimeToString(new Date()));
			result.put("Session Cache: ", sessionCache.getStatistics()
					.toString());
			result.put("Data Cache: ", dataCache.getStatistics().toString());
			result.put("MetaData Cache: ", meDataCache.getStatistics()
					.toString());

			// The response is written by OutputData from BaseController, not by a return value.
			OutputData(result, res);
		} catch (Exception ex) {
			// Any failure, including a cache that was not injected, is reported through
			// OutputError with only the exception message.
			OutputError(ex.getMessage(), res);
		}
	}
}
