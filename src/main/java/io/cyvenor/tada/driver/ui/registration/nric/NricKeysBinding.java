/*
 * Holds the same class-name string as NricKeys.
 */
package io.cyvenor.tada.driver.ui.registration.nric;

public final class NricKeysBinding {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.nric.C";
}
