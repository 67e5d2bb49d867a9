package com.eltalio.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.eltalio.app";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.43.4.346";
  public static final int VERSION_CODE = 346;
}
