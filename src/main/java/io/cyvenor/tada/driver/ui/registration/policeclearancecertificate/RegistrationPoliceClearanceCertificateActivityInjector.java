package io.cyvenor.tada.driver.ui.registration.policeclearancecertificate;

/**
 * Entry point for injecting the dependencies of {@link RegistrationPoliceClearanceCertificateActivity}.
 */
public interface RegistrationPoliceClearanceCertificateActivityInjector {
    void injectRegistrationPoliceClearanceCertificateActivity(RegistrationPoliceClearanceCertificateActivity activity);
}
