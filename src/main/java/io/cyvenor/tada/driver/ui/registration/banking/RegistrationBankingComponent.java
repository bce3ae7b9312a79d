/*
 * Declares the injection method called on the banking activity's component.
 */
package io.cyvenor.tada.driver.ui.registration.banking;

public interface RegistrationBankingComponent {

    void injectRegistrationBankingActivity(RegistrationBankingActivity activity);
}
