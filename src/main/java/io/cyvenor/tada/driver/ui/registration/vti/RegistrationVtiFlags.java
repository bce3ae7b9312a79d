/*
 * provide has no branches and always returns true.
 */
package io.cyvenor.tada.driver.ui.registration.vti;

public final class RegistrationVtiFlags {
   public static boolean provide() {
      return true;
   }
}
