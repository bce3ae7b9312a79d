/*
 * Holds a fully qualified class name in a mutable static string.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense;

public final class DrivingLicenseLazyKeyOne {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.drivinglicense.Q";
}
