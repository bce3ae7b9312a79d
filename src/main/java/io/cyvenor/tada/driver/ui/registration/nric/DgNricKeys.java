/*
 * Keeps a class-name string, the same value DgNricKeysBinding holds.
 */
package io.cyvenor.tada.driver.ui.registration.nric;

public final class DgNricKeys {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.nric.m";
}
