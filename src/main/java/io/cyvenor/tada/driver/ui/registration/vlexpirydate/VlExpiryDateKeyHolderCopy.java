/*
 * Holds the same key string as VlExpiryDateKeyHolder, also non-final.
 */
package io.cyvenor.tada.driver.ui.registration.vlexpirydate;

public final class VlExpiryDateKeyHolderCopy {
   public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vlexpirydate.q";
}
