/*
 * Declares the member-injection entry point that the USA base activity calls once per instance.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica;

public interface SignUpPersonalInfoUSAComponent {
    void injectSignUpPersonalInfoUSAActivity(SignUpPersonalInfoUSAActivity signUpPersonalInfoUSAActivity);
}
