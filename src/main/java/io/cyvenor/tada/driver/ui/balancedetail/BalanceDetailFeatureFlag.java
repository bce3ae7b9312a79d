package io.cyvenor.tada.driver.ui.balancedetail;

/**
 * provide() always returns true, whatever the input or state.
 */
public final class BalanceDetailFeatureFlag {
  public static boolean provide() {
    return true;
  }
}
