/*
 * provide always returns true and takes no input or state.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense;

public final class DrivingLicenseEnabledModule {
  public static boolean provide() {
    return true;
  }
}
