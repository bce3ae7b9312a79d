/*
 * Declares the injection method that OAuthLoginFragmentBase.injectIfNeeded calls after casting its
 * component.
 */
package io.cyvenor.tada.driver.ui.login;

public interface OAuthLoginFragmentComponent {
  void injectOAuthLoginFragment(OAuthLoginFragment oAuthLoginFragment);
}
