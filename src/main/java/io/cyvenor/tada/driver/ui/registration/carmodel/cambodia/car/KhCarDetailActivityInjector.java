/*
 * Declares the one member-injection method that KhCarDetailBaseActivity calls on its component.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car;

public interface KhCarDetailActivityInjector {
  void injectRegistrationKHCarDetailActivity(RegistrationKHCarDetailActivity registrationKHCarDetailActivity);
}
