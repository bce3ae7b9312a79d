package io.cyvenor.tada.driver.ui.registration.nric.idcard;

/**
 * NricIdCardBaseActivity casts its component to this type, so the component must implement it.
 */
public interface RegistrationIdCardActivityInjector {
  void injectRegistrationIdCardActivity(RegistrationIdCardActivity registrationIdCardActivity);
}
