/*
 * Holds a fully qualified class name in a mutable static string.
 */
package io.cyvenor.tada.driver.ui.registration.dmv;

public final class DmvLazyKeyOne {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.dmv.F";
}
