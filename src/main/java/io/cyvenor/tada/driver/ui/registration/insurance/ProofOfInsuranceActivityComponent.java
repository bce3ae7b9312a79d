/*
 * Declares the one injection method the proof-of-insurance base activity calls on its component.
 */
package io.cyvenor.tada.driver.ui.registration.insurance;

public interface ProofOfInsuranceActivityComponent {
  void injectRegistrationProofOfInsuranceActivity(
      RegistrationProofOfInsuranceActivity registrationProofOfInsuranceActivity);
  }
