/*
 * Exposes a fully qualified class name as a public, non-final static string.
 */
package io.cyvenor.tada.driver.ui.registration.tbl;

public final class TransportBusinessLicenseKeyHolder {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.tbl.H";
}
