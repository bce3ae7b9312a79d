/*
 * Contract that TdvlActivityBase casts its component to before injecting the activity.
 */
package io.cyvenor.tada.driver.ui.registration.tdvl;

public interface TdvlComponent {
  void injectRegistrationTdvlActivity(RegistrationTdvlActivity registrationTdvlActivity);
}
