/*
 * Static, non-final string field with the same value as the non-Alt holder.
 */
package io.cyvenor.tada.driver.ui.walletliabiltychannel;

public final class WalletLiabilityChannelKeyHolderAlt {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.walletliabiltychannel.h";
}
