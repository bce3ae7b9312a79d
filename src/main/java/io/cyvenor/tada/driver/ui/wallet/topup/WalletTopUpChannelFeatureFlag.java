/*
 * Always returns true; no input or state changes the result.
 */
package io.cyvenor.tada.driver.ui.wallet.topup;

public final class WalletTopUpChannelFeatureFlag {
  public static boolean provide() {
    return true;
  }
}
