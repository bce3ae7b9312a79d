package io.cyvenor.tada.driver.ui.walletconfirmpin;

public interface WalletConfirmPinComponent {
  /**
   * Called once per activity, from injectActivity in the base class.
   */
  void injectWalletConfirmPinActivity(WalletConfirmPinActivity uiapp);
}
