/*
 * Static, non-final string field holding the same value as the Alt holder.
 */
package io.cyvenor.tada.driver.ui.wallet.topup;

public final class WalletTopUpChannelKeyHolder {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.wallet.topup.i";
}
