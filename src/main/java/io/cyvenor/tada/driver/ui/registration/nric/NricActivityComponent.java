/*
 * Declares the call that injects a RegistrationNRICActivity.
 */
package io.cyvenor.tada.driver.ui.registration.nric;

public interface NricActivityComponent {
  void injectRegistrationNRICActivity(
      RegistrationNRICActivity registrationNRICActivity);
  }
