/*
 * Holds a different class name string from VaccinatedStatusPageKeyHolder, the same one as
 * VaccinatedStatusPageKeyHolderTwo.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage;

public final class VaccinatedStatusPageKeyHolderThree {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.m";
}
