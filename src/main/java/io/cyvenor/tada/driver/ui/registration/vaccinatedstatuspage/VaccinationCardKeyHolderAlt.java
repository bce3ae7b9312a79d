/*
 * Holds the same class name string as VaccinationCardKeyHolder, in a separately reassignable
 * field.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage;

public final class VaccinationCardKeyHolderAlt {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.K";
}
