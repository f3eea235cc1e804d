package com.lannoria.ttddzzrb.p365you;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lannoria.scmjxzdd.p365you";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "YouMiIM";
  public static final int VERSION_CODE = 239001;
  public static final String VERSION_NAME = "2.39.001";
}
