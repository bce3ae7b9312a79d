/*
 * Declares the one injection method the generated component uses for WalletVerifyPhoneActivity.
 */
package io.cyvenor.tada.driver.ui.wallet;

public abstract interface WalletVerifyPhoneComponent {
  void injectWalletVerifyPhoneActivity(WalletVerifyPhoneActivity paramWalletVerifyPhoneActivity);
}
