/*
 * Holds build constants: the package name, a false debug flag and a release build type.
 */
package unnamed;

public final class MetricsConfig {
  public static final String PACKAGE_NAME = "com.bytedance.android.livemetrics";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
