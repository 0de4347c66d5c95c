/*
 * Holds the values of one ad-related statistics report, each with a plain getter and setter and no
 * validation. The types are Integer, Long and Double rather than primitives, so a field never set
 * stays null instead of 0, and callers can tell an absent value from zero.
 */
package com.game.bean;

//用户上报统计数据请求数据类
public class UserStatisticsBean {

	/**
	 * adType : 1
	 * gameId : 1
	 * adCodeId : 广告位id
	 * adNetworkPlatformName : 平台名
	 * adNetworkRitId : 广告块id
	 * requestId : 请求id
	 * preEcpm : ecpm
	 * reqBiddingType : 竞价类型
	 */

	Integer adType;//广告类型
	Long gameId;//游戏id
	String adCodeId;//广告位id
	String adNetworkPlatformName;//广告平台名称
	/**
	 * Declared without an access modifier like the other fields, so classes in com.game.bean can
	 * reach it directly as well as through its accessors.
	 */
	String adNetworkRitId;
	String requestId;//广告请求id
	/**
	 * Unboxing a null preEcpm into a primitive double throws NullPointerException.
	 */
	Double preEcpm;
	Integer reqBiddingType;//竞价类型

	public Integer getAdType() {
		return adType;
	}

	public void setAdType(Integer adType) {
		this.adType = adType;
	}

	public Long getGameId() {
		return gameId;
	}

	public void setGameId(Long gameId) {
		this.gameId = gameId;
	}

	public String getAdCodeId() {
		return adCodeId;
	}

	public void setAdCodeId(String adCodeId) {
		this.adCodeId = adCodeId;
	}

	public String getAdNetworkPlatformName() {
		return adNetworkPlatformName;
	}

	public void setAdNetworkPlatformName(String adNetworkPlatformName) {
		this.adNetworkPlatformName = adNetworkPlatformName;
	}

	public String getAdNetworkRitId() {
		return adNetworkRitId;
	}

	public void setAdNetworkRitId(String adNetworkRitId) {
		this.adNetworkRitId = adNetworkRitId;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public Double getPreEcpm() {
		return preEcpm;
	}

	public void setPreEcpm(Double preEcpm) {
		this.preEcpm = preEcpm;
	}

	public Integer getReqBiddingType() {
		return reqBiddingType;
	}

	public void setReqBiddingType(Integer reqBiddingType) {
		this.reqBiddingType = reqBiddingType;
	}

}
