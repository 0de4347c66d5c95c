/*
 * Carries three boxed values, each with a getter and setter. Any of them left unset stays null,
 * and unboxing such a getter's result into a primitive throws NullPointerException.
 */
package com.game.bean;

//用户上报统计数据返回结果值处理类
public class UserStatisticsResultBean {

	/**
	 * gameAddictionEnable : 1
	 * id : 1
	 * tapPrice : 0.1
	 */

	Integer gameAddictionEnable;//游戏防沉迷标志
	Long id;
	/**
	 * A Double rather than a double, so a missing tapPrice remains null.
	 */
	Double tapPrice;

	public Integer getGameAddictionEnable() {
		return gameAddictionEnable;
	}

	public void setGameAddictionEnable(Integer gameAddictionEnable) {
		this.gameAddictionEnable = gameAddictionEnable;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Double getTapPrice() {
		return tapPrice;
	}

	public void setTapPrice(Double tapPrice) {
		this.tapPrice = tapPrice;
	}

}
