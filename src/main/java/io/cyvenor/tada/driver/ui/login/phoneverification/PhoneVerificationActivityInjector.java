/*
 * Contract through which PhoneVerificationBaseActivity asks its component to inject a
 * PhoneVerificationActivity.
 */
package io.cyvenor.tada.driver.ui.login.phoneverification;

public interface PhoneVerificationActivityInjector {

  public void injectPhoneVerificationActivity(PhoneVerificationActivity phoneVerificationActivity);
}
