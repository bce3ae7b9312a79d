/*
 * provide always returns true and takes no input or state.
 */
package io.cyvenor.tada.driver.ui.registration.dashcam;

public final class DashCamEnabledModule {
  public static boolean provide() {
    return true;
  }
}
