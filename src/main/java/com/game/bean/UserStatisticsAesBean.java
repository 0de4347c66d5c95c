/*
 * Wraps a single String field, params, behind a plain getter and setter.
 */
package com.game.bean;

//用户上报统计数据请求参数加密后的请求数据类
public class UserStatisticsAesBean {

	/**
	 * params : String
	 */

	String params;

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

}
