/*
 * Stores the same class-name string as NationalIdKeys, in a separate class.
 */
package io.cyvenor.tada.driver.ui.registration.nationalid;

public final class NationalIdKeysBinding {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.nationalid.H";
}
