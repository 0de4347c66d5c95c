/*
 * Collects the string constants that other classes share. Every URL field is computed once, when
 * the class initializes, so changing the game.api.root property after that has no effect on them.
 */
package com.game.common;

/**
 * API addresses and app-wide ids. Every URL is built on ApiRoot, which the system property
 * game.api.root overrides (default: the local API stand-in).
 */
public class GameConstant {

    public static final String ApiRoot = System.getProperty("game.api.root", "http://127.0.0.1:8765/api/");

    /**
     * Each value is ApiRoot plus a path, so with a root R this one is R + "game/info".
     */
    public static final String GameInfoUrl = ApiRoot + "game/info";
    public static final String LoginGetCode = ApiRoot + "login/code";
    public static final String Login = ApiRoot + "login";
    public static final String UserInfo = ApiRoot + "user/info";
    public static final String UserRealName = ApiRoot + "user/realname";
    public static final String UserStatistics = ApiRoot + "user/statistics";
    public static final String GrowthDispatcher = ApiRoot + "growth/dispatcher";
    public static final String SystemSettingUrl = ApiRoot + "system/setting";
    public static final String UserLotteryStatisticsNum = ApiRoot + "user/lottery/num";
    public static final String UserLotteryStatistics = ApiRoot + "user/lottery";
    public static final String AddressList = ApiRoot + "address/list";
    public static final String AddressInfo = ApiRoot + "address";
    public static final String RecordReceive = ApiRoot + "record/receive";
    public static final String GoodsList = ApiRoot + "goods/list";
    public static final String Goods = ApiRoot + "goods";
    public static final String Exchange = ApiRoot + "exchange";
    public static final String RecordList = ApiRoot + "record/list";
    public static final String WalletTransfer = ApiRoot + "wallet/transfer";

    public static final String GameKey = "happydungeon";

    // Sent with the device report.
    public static final String GameAdAppName = "com.game.happydungeon";
    public static final String GameAdPlatform = "gromore";

    // AppLog placeholders: no real ids.
    public static final String RangersAppLogAppId = "0";
    public static final String RangersAppLogChannel = "default";
}
