/*
 * Holds one exchange record as shown by HasChangeAdapter: goods display fields, receiver and
 * delivery details, the status code and two counts. Primitive fields start at 0 rather than null.
 * A record with no status set therefore reads as code 0, and the adapter shows it with the first
 * status label and the address button visible.
 */
package com.game.bean;

public class HasChange {

    /**
     * 图片
     */
    private String imageUrl1;
    /**
     * 详细描述
     */
    private String content;
    /**
     * 商品名称
     */
    private String goodsName;

    private String id;
    private String userId;
    /**
     * Stored as an int here, while ExChangeBean carries the goods id as a String.
     */
    private int exchangeGoodsId;
    private double exchangeValue;
    private String userAddressId;
    private String receiveName;
    private String receiveTel;
    private String receiveAddress;
    private String deliveryName;
    private String deliveryNo;
    /**
     * createTime is a long that the adapter hands to DateUtil.getYMD, while updateTime is kept as
     * a String, so the two times come in different forms.
     */
    private long createTime;
    private String updateTime;
    private int status; //0申请中，1审核通过，2已发货，3已完结（已收货），4审核失败，5积分回退
    private int exchangeCount;   //已兑换件数
    private int exchangeTotalCount;   //库存总数

    public void setImageUrl1(String imageUrl1) {
        this.imageUrl1 = imageUrl1;
    }

    public String getImageUrl1() {
        return imageUrl1;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getContent() {
        return content;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setExchangeGoodsId(int exchangeGoodsId) {
        this.exchangeGoodsId = exchangeGoodsId;
    }

    public int getExchangeGoodsId() {
        return exchangeGoodsId;
    }

    /**
     * An int argument picks this overload over the double one and is widened, so
     * setExchangeValue(100) stores 100.0. Both overloads write the same field.
     */
    public void setExchangeValue(int exchangeValue) {
        this.exchangeValue = exchangeValue;
    }

    public double getExchangeValue() {
        return exchangeValue;
    }

    /**
     * The delivery name and number fill the adapter's delivery lines, which hide when these values
     * are empty.
     */
    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    /**
     * There is no range check: any int is stored as given.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Takes a String, so the value is kept as text in whatever form the source supplies, with no
     * parsing.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }

    public String getUserAddressId() {
        return userAddressId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setExchangeCount(int exchangeCount) {
        this.exchangeCount = exchangeCount;
    }

    /**
     * The stock total and the redeemed count are stored separately; nothing here checks one
     * against the other.
     */
    public void setExchangeTotalCount(int exchangeTotalCount) {
        this.exchangeTotalCount = exchangeTotalCount;
    }

    public int getExchangeCount() {
        return exchangeCount;
    }

    public int getExchangeTotalCount() {
        return exchangeTotalCount;
    }

    public void setExchangeValue(double exchangeValue) {
        this.exchangeValue = exchangeValue;
    }
}
