/*
 * Declares the injection method that OtpCheckActivityBase.injectIfNeeded calls after casting its
 * component.
 */
package io.cyvenor.tada.driver.ui.login;

public interface OtpCheckActivityComponent {
  void injectOtpCheckActivity(OtpCheckActivity otpCheckActivity);
}
