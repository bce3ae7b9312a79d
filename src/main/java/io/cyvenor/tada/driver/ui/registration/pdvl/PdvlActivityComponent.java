package io.cyvenor.tada.driver.ui.registration.pdvl;

/** The component PdvlBaseActivity casts its generated component to, to inject the PDVL screen. */
public interface PdvlActivityComponent {
  void injectRegistrationPdvlActivity(RegistrationPdvlActivity activity);
}
