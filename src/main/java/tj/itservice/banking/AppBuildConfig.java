/*
 * Fixed constants for a release build: debug off, package identity, version, and the production
 * and test server hosts, both given without a scheme.
 */
package tj.itservice.banking;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.examplebank";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "examplebank";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.0.9";
  public static final String BASE_URL = "wallet.bank.example/v6/";
  public static final String TEST_BASE_URL = "192.168.200.106:8089/";
  public static final Boolean ENABLED = true;
  /**
   * Same value as ENABLED under a second name.
   */
  public static final Boolean ENABLED_FLAG = ENABLED;
}
