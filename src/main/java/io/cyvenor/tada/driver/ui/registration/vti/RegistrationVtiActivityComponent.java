/*
 * Injection entry point called by RegistrationVtiActivityBase.injectOnce.
 */
package io.cyvenor.tada.driver.ui.registration.vti;

public interface RegistrationVtiActivityComponent {
   void injectRegistrationVtiActivity(RegistrationVtiActivity activity);
}
