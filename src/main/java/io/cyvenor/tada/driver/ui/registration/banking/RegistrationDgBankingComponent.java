/*
 * Declares the injection method called on the Dg banking activity's component.
 */
package io.cyvenor.tada.driver.ui.registration.banking;

public interface RegistrationDgBankingComponent {

    void injectRegistrationDgBankingActivity(RegistrationDgBankingActivity activity);
}
