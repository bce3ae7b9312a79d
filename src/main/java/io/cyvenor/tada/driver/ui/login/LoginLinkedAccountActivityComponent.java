/*
 * Declares the injection method that LoginLinkedAccountActivityBase.injectIfNeeded calls after
 * casting its component.
 */
package io.cyvenor.tada.driver.ui.login;

public interface LoginLinkedAccountActivityComponent {
  void injectLoginLinkedAccountActivity(LoginLinkedAccountActivity loginLinkedAccountActivity);
}
