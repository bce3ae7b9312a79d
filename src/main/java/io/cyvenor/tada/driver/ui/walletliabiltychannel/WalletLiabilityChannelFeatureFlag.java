/*
 * Always returns true; no input or state changes the result.
 */
package io.cyvenor.tada.driver.ui.walletliabiltychannel;

public final class WalletLiabilityChannelFeatureFlag {
  public static boolean provide() {
    return true;
  }
}
