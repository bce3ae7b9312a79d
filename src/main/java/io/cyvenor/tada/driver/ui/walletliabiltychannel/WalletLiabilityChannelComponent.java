/*
 * Injection entry point the base activity casts its generated component to.
 */
package io.cyvenor.tada.driver.ui.walletliabiltychannel;

public interface WalletLiabilityChannelComponent {
  void injectWalletLiabilityChannelActivity(WalletLiabilityChannelActivity uiapp);
}
