/*
 * Holds a class name string, identical to VaccinatedStatusPageKeyHolderThree's and different from
 * VaccinatedStatusPageKeyHolder's.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage;

public final class VaccinatedStatusPageKeyHolderTwo {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage.m";
}
