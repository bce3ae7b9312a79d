/*
 * Injection entry point the base activity casts its generated component to.
 */
package io.cyvenor.tada.driver.ui.wallet.topup;

public interface WalletTopUpChannelComponent {
  void injectWalletTopUpChannelActivity(WalletTopUpChannelActivity uiapp);
}
