/*
 * Describes one game: its identifiers, display fields and ad configuration. Five ad slots each
 * pair a code id with a status, and adStatus stands apart from them. Implementing Serializable
 * lets an instance travel in an Intent or Bundle. No serialVersionUID is declared, so the runtime
 * computes one from the class shape, and adding or changing fields breaks reading instances that
 * were serialized earlier. Every number is a wrapper type, so a getter can return null to a caller
 * that unboxes it.
 */
package com.game.bean;

import java.io.Serializable;

public class Game implements Serializable {

    /**
     * id, createTime and updateTime have no initializer, so they stay null until set, and unboxing
     * them into a long throws a NullPointerException.
     */
    private Long id;
    private String name;
    private String gameIcon;        //游戏头像
    private String gameKey;
    private String gameUrl;
    private String gameAppName;
    private String gameAdAppId;
    private String gameAdSecretId;

    private String adIncentiveVideoCodeId; //激励广告的ID
    /**
     * Each ad status starts at 0 in a newly constructed object, so its getter returns 0 rather
     * than null unless a setter later stores null.
     */
    private Integer adIncentiveVideoStatus = 0; //激励广告状态
    private String adOpenScreenVideoCodeId; //开屏广告的ID
    private Integer adOpenScreenVideoStatus = 0; //开屏广告状态
    private String adFullScreenVideoCodeId;//全屏视频广告的ID
    private Integer adFullScreenVideoStatus = 0;//全屏状态
    private String adBannerCodeId;//banner广告的ID
    private Integer adBannerStatus = 0;//banner广告状态
    private String adPlaqueCodeId;//插屏广告的ID
    private Integer adPlaqueStatus = 0; //插屏广告状态
    /**
     * Starts at 0 like the per-slot statuses. Nothing here derives it from them, or them from it.
     */
    private Integer adStatus = 0; //是否接入广告

    /**
     * Unlike the ad statuses, status has no starting value, so it reads null on a new object.
     */
    private Integer status; //状态
    private Long createTime;
    private Long updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getGameKey() {
        return gameKey;
    }

    public void setGameKey(String gameKey) {
        this.gameKey = gameKey;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public String getGameAppName() {
        return gameAppName;
    }

    public void setGameAppName(String gameAppName) {
        this.gameAppName = gameAppName;
    }

    public String getGameAdAppId() {
        return gameAdAppId;
    }

    public void setGameAdAppId(String gameAdAppId) {
        this.gameAdAppId = gameAdAppId;
    }

    public String getGameAdSecretId() {
        return gameAdSecretId;
    }

    public void setGameAdSecretId(String gameAdSecretId) {
        this.gameAdSecretId = gameAdSecretId;
    }

    public String getAdIncentiveVideoCodeId() {
        return adIncentiveVideoCodeId;
    }

    public void setAdIncentiveVideoCodeId(String adIncentiveVideoCodeId) {
        this.adIncentiveVideoCodeId = adIncentiveVideoCodeId;
    }

    /**
     * Returns the boxed Integer, so == between two such values compares identity. Integer caching
     * makes that agree for small values like 0 and 1, but not in general.
     */
    public Integer getAdIncentiveVideoStatus() {
        return adIncentiveVideoStatus;
    }

    /**
     * Accepts null, which replaces the 0 starting value; a later unboxing of the getter's result
     * then throws.
     */
    public void setAdIncentiveVideoStatus(Integer adIncentiveVideoStatus) {
        this.adIncentiveVideoStatus = adIncentiveVideoStatus;
    }

    public String getAdOpenScreenVideoCodeId() {
        return adOpenScreenVideoCodeId;
    }

    public void setAdOpenScreenVideoCodeId(String adOpenScreenVideoCodeId) {
        this.adOpenScreenVideoCodeId = adOpenScreenVideoCodeId;
    }

    public Integer getAdOpenScreenVideoStatus() {
        return adOpenScreenVideoStatus;
    }

    public void setAdOpenScreenVideoStatus(Integer adOpenScreenVideoStatus) {
        this.adOpenScreenVideoStatus = adOpenScreenVideoStatus;
    }

    public String getAdFullScreenVideoCodeId() {
        return adFullScreenVideoCodeId;
    }

    public void setAdFullScreenVideoCodeId(String adFullScreenVideoCodeId) {
        this.adFullScreenVideoCodeId = adFullScreenVideoCodeId;
    }

    public Integer getAdFullScreenVideoStatus() {
        return adFullScreenVideoStatus;
    }

    public void setAdFullScreenVideoStatus(Integer adFullScreenVideoStatus) {
        this.adFullScreenVideoStatus = adFullScreenVideoStatus;
    }

    public String getAdBannerCodeId() {
        return adBannerCodeId;
    }

    public void setAdBannerCodeId(String adBannerCodeId) {
        this.adBannerCodeId = adBannerCodeId;
    }

    public Integer getAdBannerStatus() {
        return adBannerStatus;
    }

    public void setAdBannerStatus(Integer adBannerStatus) {
        this.adBannerStatus = adBannerStatus;
    }

    public String getAdPlaqueCodeId() {
        return adPlaqueCodeId;
    }

    public void setAdPlaqueCodeId(String adPlaqueCodeId) {
        this.adPlaqueCodeId = adPlaqueCodeId;
    }

    public Integer getAdPlaqueStatus() {
        return adPlaqueStatus;
    }

    public void setAdPlaqueStatus(Integer adPlaqueStatus) {
        this.adPlaqueStatus = adPlaqueStatus;
    }

    public Integer getAdStatus() {
        return adStatus;
    }

    public void setAdStatus(Integer adStatus) {
        this.adStatus = adStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
