/*
 * Same class name string as VaccinatedStatusPageKeyHolder, held in a separately reassignable
 * static field.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage;

public final class VaccinatedStatusPageKeyHolderAlt {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.A";
}
