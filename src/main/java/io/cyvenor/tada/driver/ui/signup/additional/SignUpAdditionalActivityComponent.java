/*
 * Declares the injection method that Hilt_SignUpAdditionalActivity casts its component to.
 */
package io.cyvenor.tada.driver.ui.signup.additional;

public interface SignUpAdditionalActivityComponent {
  void injectSignUpAdditionalActivity(SignUpAdditionalActivity signUpAdditionalActivity);
}
