/*
 * Checks that ResoucesModel ignores F2, whose state is "1". It splits comma-separated URLs, trims
 * the spaces and keeps each URL once in first-seen order, so F1 and F3 give three URLs. Function
 * numbers come out single-quoted and comma-joined.
 */
package com.dradavo.joint.resouces.model;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ResoucesModelTest {

	private FunctionDataModel function(String bh, String url, String state) {
		FunctionDataModel function = new FunctionDataModel();
		function.setBh(bh);
		function.setUrl(url);
		function.setState(state);
		return function;
	}

	@Test
	public void functionUrlsAndNumbersKeepOnlyValidFunctions() {
		ResoucesModel model = new ResoucesModel();
		model.setFunctions(Arrays.asList(function("F1", "/role/*.do, /scope/findzd.do", "0"),
				function("F2", "/cache/statistics.do", "1"), function("F3", "/scope/findzd.do,/encode.do", "0")));
		assertEquals(Arrays.asList("/role/*.do", "/scope/findzd.do", "/encode.do"), model.getFunctionUrl());
		assertEquals("'F1','F3'", model.getFunctionBH());
	}
}
