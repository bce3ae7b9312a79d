/*
 * Holds the same class name string as TransportBusinessLicenseKeyHolder, in a separately
 * reassignable field.
 */
package io.cyvenor.tada.driver.ui.registration.tbl;

public final class TransportBusinessLicenseKeyHolderAlt {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.tbl.H";
}
