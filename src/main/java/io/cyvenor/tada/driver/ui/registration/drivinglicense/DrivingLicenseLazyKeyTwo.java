/*
 * Holds the same mutable class-name string as DrivingLicenseLazyKeyOne.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense;

public final class DrivingLicenseLazyKeyTwo {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.drivinglicense.Q";
}
