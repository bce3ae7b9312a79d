/*
 * Holds the same mutable class-name string as ElectronicMarkingsLazyKeyOne.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings;

public final class ElectronicMarkingsLazyKeyTwo {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.electronicmarkings.k";
}
