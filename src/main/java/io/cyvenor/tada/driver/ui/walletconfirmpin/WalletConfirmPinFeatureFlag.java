package io.cyvenor.tada.driver.ui.walletconfirmpin;

public final class WalletConfirmPinFeatureFlag {
  /**
   * Always returns true; no input changes it.
   */
  public static boolean provide() {
    return true;
  }
}
