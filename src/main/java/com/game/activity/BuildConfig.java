package com.game.activity;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.game.happydungeon";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 206;
  public static final String VERSION_NAME = "2.6";
}
