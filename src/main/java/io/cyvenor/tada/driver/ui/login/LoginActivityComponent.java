/*
 * Declares the injection method that LoginActivityBase.injectIfNeeded calls after casting its
 * component.
 */
package io.cyvenor.tada.driver.ui.login;

public interface LoginActivityComponent {
  void injectLoginActivity(LoginActivity loginActivity);
}
