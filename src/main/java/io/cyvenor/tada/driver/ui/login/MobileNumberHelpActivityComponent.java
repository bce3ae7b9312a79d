/*
 * Declares the injection method that MobileNumberHelpActivityBase.injectIfNeeded calls after
 * casting its component.
 */
package io.cyvenor.tada.driver.ui.login;

public interface MobileNumberHelpActivityComponent {
  void injectMobileNumberHelpActivity(MobileNumberHelpActivity mobileNumberHelpActivity);
}
