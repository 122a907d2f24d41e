package com.jalsalio.apps.rpmliveclass;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalsalio.apps.rpmliveclass";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.7";
  public static final int VERSION_CODE = 27;
}
