/*
 * Holds a class-name string that matches NricKeysBinding's value.
 */
package io.cyvenor.tada.driver.ui.registration.nric;

public final class NricKeys {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.nric.C";
}
