package sa.dalrador;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "sa.dalrador";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "3.9.3";
  public static final boolean FACEBOOKCONFIGURE = false;
  public static final boolean ISDEBUG = false;
  public static final boolean VKCONFIGURE = false;
}
