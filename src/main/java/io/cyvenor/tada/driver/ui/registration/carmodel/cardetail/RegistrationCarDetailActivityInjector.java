package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail;

/**
 * The object from generatedComponent() is cast to this type before injecting.
 */
public interface RegistrationCarDetailActivityInjector {
  void injectRegistrationCarDetailActivity(RegistrationCarDetailActivity registrationCarDetailActivity);
}
