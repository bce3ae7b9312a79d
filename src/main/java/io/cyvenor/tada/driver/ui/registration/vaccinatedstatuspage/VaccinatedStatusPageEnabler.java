/*
 * Static provide() takes no input, reads no state, and always returns true.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage;

public final class VaccinatedStatusPageEnabler {
  public static boolean provide() {
    return true;
  }
}
