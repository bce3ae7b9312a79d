/*
 * Holds the same mutable class-name string as DmvLazyKeyOne.
 */
package io.cyvenor.tada.driver.ui.registration.dmv;

public final class DmvLazyKeyTwo {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.dmv.F";
}
