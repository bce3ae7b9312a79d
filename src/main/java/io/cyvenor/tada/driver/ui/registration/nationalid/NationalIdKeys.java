/*
 * Stores a fully qualified class-name string, equal to NationalIdKeysBinding's.
 */
package io.cyvenor.tada.driver.ui.registration.nationalid;

public final class NationalIdKeys {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.nationalid.H";
}
