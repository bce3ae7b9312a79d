/*
 * Declares the one injection method the generated component uses for WalletActivity.
 */
package io.cyvenor.tada.driver.ui.wallet;

public abstract interface WalletActivityComponent {
  void injectWalletActivity(WalletActivity paramWalletActivity);
}
