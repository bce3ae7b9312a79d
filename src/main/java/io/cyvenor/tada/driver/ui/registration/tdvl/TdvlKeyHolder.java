/*
 * Exposes a fully qualified class name as a public, non-final static string.
 */
package io.cyvenor.tada.driver.ui.registration.tdvl;

public final class TdvlKeyHolder {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.tdvl.G";
}
