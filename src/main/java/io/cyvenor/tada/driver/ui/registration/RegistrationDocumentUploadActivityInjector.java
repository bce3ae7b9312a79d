package io.cyvenor.tada.driver.ui.registration;

/**
 * Declares the single call that injects dependencies into a RegistrationDocumentUploadActivity.
 */
public interface RegistrationDocumentUploadActivityInjector {
   void injectRegistrationDocumentUploadActivity(RegistrationDocumentUploadActivity activity);
}
