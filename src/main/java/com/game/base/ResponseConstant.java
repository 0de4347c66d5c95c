/*
 * Shared constants: the server's success and expired-token codes as strings, two ad event types,
 * and the anti-addiction switch values.
 */
package com.game.base;

public class ResponseConstant {

    public static String ResponseSuccessCode = "0";
    public static String TokenOutTimeCode = "3";

    public static final int AdTypeClick = 0;
    public static final int AdTypeShow = 1;

    public static int GameAddictionDisabled = 0; //禁用防沉迷
    public static int GameAddictionEnable = 1;  //启用防沉迷
}
