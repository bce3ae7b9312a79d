/*
 * provide has no branches and returns true on every call.
 */
package io.cyvenor.tada.driver.ui.registration.vlexpirydate;

public final class VlExpiryDateFlags {
   public static boolean provide() {
      return true;
   }
}
