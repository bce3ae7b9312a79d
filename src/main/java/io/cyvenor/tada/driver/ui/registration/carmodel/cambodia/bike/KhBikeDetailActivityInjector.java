/*
 * Declares the one member-injection method that KhBikeDetailBaseActivity calls on its component.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike;

public interface KhBikeDetailActivityInjector {
  void injectRegistrationKHBikeDetailActivity(RegistrationKHBikeDetailActivity registrationKHBikeDetailActivity);
}
