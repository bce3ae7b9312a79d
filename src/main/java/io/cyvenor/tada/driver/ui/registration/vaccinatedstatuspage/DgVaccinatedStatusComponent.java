/*
 * Contract that DgVaccinatedStatusActivityBase casts its component to before injecting the
 * activity.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage;

public interface DgVaccinatedStatusComponent {
  void injectRegistrationDgVaccinatedStatusActivity(
      RegistrationDgVaccinatedStatusActivity registrationDgVaccinatedStatusActivity);
}
