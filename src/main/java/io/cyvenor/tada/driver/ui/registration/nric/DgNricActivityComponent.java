/*
 * Declares the call that injects a RegistrationDgNRICActivity.
 */
package io.cyvenor.tada.driver.ui.registration.nric;

public interface DgNricActivityComponent {
  void injectRegistrationDgNRICActivity(
      RegistrationDgNRICActivity registrationDgNRICActivity);
  }
