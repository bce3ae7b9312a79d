/*
 * Exposes the lazy class key name as a public, non-final static string.
 */
package io.cyvenor.tada.driver.ui.registration.vlexpirydate;

public final class VlExpiryDateKeyHolder {
   public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vlexpirydate.q";
}
