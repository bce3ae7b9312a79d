/*
 * Holds a fully qualified class name in a mutable static string.
 */
package io.cyvenor.tada.driver.ui.registration.dashcam;

public final class DashCamLazyKeyOne {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.dashcam.B";
}
