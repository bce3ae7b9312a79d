/*
 * Declares the one member-injection method that TukTukDetailBaseActivity calls on its component.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk;

public interface TukTukDetailActivityInjector {
  void injectRegistrationKHTukTukDetailsActivity(RegistrationKHTukTukDetailsActivity registrationKHTukTukDetailsActivity);
}
