/*
 * Data holder bound from JSON for the goods screens, with plain getters and setters and no checks,
 * so values arrive exactly as the server sends them and the int counts read 0 when a key is
 * missing.
 */
package com.game.bean;

/**
 * One exchangeable goods item, from the goods list and the goods detail.
 */
public class GoodsItem {
    /**
     * The id is text, so numeric ids compare as strings.
     */
    private String id;
    private String name;
    private String imageUrl1;
    /**
     * 详细描述 (HTML)
     */
    private String content;
    /**
     * A double, so a fractional cost keeps its fraction; if the reply omits it, it reads 0.0.
     */
    private double exchangeValue;
    /**
     * 剩余件数
     */
    private int exchangeTotalCount;
    /**
     * 已兑换件数
     */
    private int exchangeCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl1() {
        return imageUrl1;
    }

    public void setImageUrl1(String imageUrl1) {
        this.imageUrl1 = imageUrl1;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public double getExchangeValue() {
        return exchangeValue;
    }

    public void setExchangeValue(double exchangeValue) {
        this.exchangeValue = exchangeValue;
    }

    public int getExchangeTotalCount() {
        return exchangeTotalCount;
    }

    public void setExchangeTotalCount(int exchangeTotalCount) {
        this.exchangeTotalCount = exchangeTotalCount;
    }

    public int getExchangeCount() {
        return exchangeCount;
    }

    public void setExchangeCount(int exchangeCount) {
        this.exchangeCount = exchangeCount;
    }
}
