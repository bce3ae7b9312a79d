package io.cyvenor.tada.driver.ui.walletconfirmpin;

public final class WalletConfirmPinKeyHolder {
  /**
   * Not final, so any code can reassign it at run time.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.walletconfirmpin.G";
}
