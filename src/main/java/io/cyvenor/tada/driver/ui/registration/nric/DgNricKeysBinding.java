/*
 * Keeps the same class-name string as DgNricKeys.
 */
package io.cyvenor.tada.driver.ui.registration.nric;

public final class DgNricKeysBinding {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.nric.m";
}
