/*
 * Declares the injection method that Hilt_SignUpLinkAccountActivity casts its component to.
 */
package io.cyvenor.tada.driver.ui.signup;

public interface SignUpLinkAccountActivityComponent {
  void injectSignUpLinkAccountActivity(SignUpLinkAccountActivity signUpLinkAccountActivity);
}
