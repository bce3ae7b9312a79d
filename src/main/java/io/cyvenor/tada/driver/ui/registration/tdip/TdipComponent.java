/*
 * Contract that TdipActivityBase casts its component to before injecting the activity.
 */
package io.cyvenor.tada.driver.ui.registration.tdip;

public interface TdipComponent {
  void injectRegistrationTdipActivity(RegistrationTdipActivity registrationTdipActivity);
}
