/*
 * Declares the injection method that VerifyEmailActivityBase casts its component to.
 */
package io.cyvenor.tada.driver.ui.setting.verifyemail;

public interface VerifyEmailActivityComponent {
  void injectVerifyEmailActivity(VerifyEmailActivity activity);

}
