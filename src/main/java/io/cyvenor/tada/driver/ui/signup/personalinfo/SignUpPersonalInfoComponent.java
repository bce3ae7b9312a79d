/*
 * Declares the member-injection entry point that the base activity calls once per instance.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo;

public interface SignUpPersonalInfoComponent {
    void injectSignUpPersonalInfoActivity(SignUpPersonalInfoActivity signUpPersonalInfoActivity);
}
