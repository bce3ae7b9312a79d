/*
 * Injects RegistrationPdvlOrTdvlActivity. RegistrationPdvlOrTdvlActivityBase casts its generated
 * component to this type.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect;

public interface RegistrationPdvlOrTdvlActivityInjector {
   void injectRegistrationPdvlOrTdvlActivity(RegistrationPdvlOrTdvlActivity activity);
}
