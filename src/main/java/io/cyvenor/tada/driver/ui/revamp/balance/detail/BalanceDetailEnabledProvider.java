/*
 * Holds a provide() method that returns true unconditionally and checks nothing.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.detail;

public final class BalanceDetailEnabledProvider {
  public static boolean provide() {
    return true;
  }
}
