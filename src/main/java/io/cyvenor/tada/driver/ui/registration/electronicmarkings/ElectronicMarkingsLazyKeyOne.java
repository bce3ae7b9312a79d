/*
 * Holds a fully qualified class name in a mutable static string.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings;

public final class ElectronicMarkingsLazyKeyOne {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.electronicmarkings.k";
}
