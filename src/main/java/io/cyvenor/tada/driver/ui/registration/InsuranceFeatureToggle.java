/*
 * provide() returns true unconditionally, so this toggle always reads as enabled.
 */
package io.cyvenor.tada.driver.ui.registration;

public final class InsuranceFeatureToggle {
   public static boolean provide() {
      return true;
   }
}
