/*
 * Exposes a fully qualified class name as a public, non-final static string.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage;

public final class VaccinatedStatusPageKeyHolder {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.A";
}
