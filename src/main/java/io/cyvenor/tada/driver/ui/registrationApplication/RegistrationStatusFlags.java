/*
 * provide has no branches and always returns true.
 */
package io.cyvenor.tada.driver.ui.registrationApplication;

public final class RegistrationStatusFlags {
   public static boolean provide() {
      return true;
   }
}
