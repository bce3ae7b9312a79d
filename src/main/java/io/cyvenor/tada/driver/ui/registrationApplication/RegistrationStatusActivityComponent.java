/*
 * Injection entry point called by RegistrationStatusActivityBase.injectOnce.
 */
package io.cyvenor.tada.driver.ui.registrationApplication;

public interface RegistrationStatusActivityComponent {
   void injectRegistrationStatusActivity(RegistrationStatusActivity activity);
}
