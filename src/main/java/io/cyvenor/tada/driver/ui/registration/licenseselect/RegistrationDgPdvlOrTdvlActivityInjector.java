package io.cyvenor.tada.driver.ui.registration.licenseselect;

/** The component DgPdvlOrTdvlBaseActivity casts its generated component to, to inject the screen. */
public interface RegistrationDgPdvlOrTdvlActivityInjector {
  void injectRegistrationDgPdvlOrTdvlActivity(RegistrationDgPdvlOrTdvlActivity activity);
}
