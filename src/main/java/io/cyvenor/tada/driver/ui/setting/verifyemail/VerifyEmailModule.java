package io.cyvenor.tada.driver.ui.setting.verifyemail;

/**
 * Holds one static method, and it returns true on every call.
 */
public final class VerifyEmailModule {
  public static boolean provide() {
    return true;
  }
}
