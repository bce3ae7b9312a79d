/*
 * Always returns true; no input or state changes the result.
 */
package io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck;

public final class CheckTopUpDeeplinkFeatureFlag {
  public static boolean provide() {
    return true;
  }
}
