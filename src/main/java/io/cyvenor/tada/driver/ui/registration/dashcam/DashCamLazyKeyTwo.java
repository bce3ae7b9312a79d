/*
 * Holds the same mutable class-name string as DashCamLazyKeyOne.
 */
package io.cyvenor.tada.driver.ui.registration.dashcam;

public final class DashCamLazyKeyTwo {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.dashcam.B";
}
