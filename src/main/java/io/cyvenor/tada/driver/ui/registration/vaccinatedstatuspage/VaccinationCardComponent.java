/*
 * Contract that VaccinationCardActivityBase casts its component to before injecting the activity.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage;

public interface VaccinationCardComponent {
  void injectRegistrationVaccinationCardActivity(
      RegistrationVaccinationCardActivity registrationVaccinationCardActivity);
}
