package io.cyvenor.tada.driver.ui.walletconfirmpin;

public final class WalletConfirmPinKeyHolderAlt {
  /**
   * Holds the same string as WalletConfirmPinKeyHolder.lazyClassKeyName.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.walletconfirmpin.G";
}
