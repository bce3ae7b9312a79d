/*
 * Declares the method that injects a RegistrationNationalIdActivity instance.
 */
package io.cyvenor.tada.driver.ui.registration.nationalid;

public interface NationalIdActivityComponent {
  void injectRegistrationNationalIdActivity(
      RegistrationNationalIdActivity registrationNationalIdActivity);
  }
