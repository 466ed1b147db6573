package ca.elvenix.smartclass;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ca.elvenix.smartclass";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dataready";
  public static final int VERSION_CODE = 117;
  public static final String VERSION_NAME = "2.0.2";
  public static final String app_type = "CLASS";
}
