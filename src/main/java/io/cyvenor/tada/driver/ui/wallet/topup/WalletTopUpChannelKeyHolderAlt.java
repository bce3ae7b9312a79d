/*
 * Static, non-final string field holding the same value as the non-Alt holder.
 */
package io.cyvenor.tada.driver.ui.wallet.topup;

public final class WalletTopUpChannelKeyHolderAlt {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.wallet.topup.i";
}
