/*
 * Contract that VaccinatedStatusActivityBase casts its component to before injecting the activity.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage;

public interface VaccinatedStatusComponent {
  void injectRegistrationVaccinatedStatusActivity(
      RegistrationVaccinatedStatusActivity registrationVaccinatedStatusActivity);
}
