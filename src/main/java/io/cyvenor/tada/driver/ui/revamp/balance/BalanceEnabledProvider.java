/*
 * Holds a provide() method that returns true unconditionally and checks nothing.
 */
package io.cyvenor.tada.driver.ui.revamp.balance;

public final class BalanceEnabledProvider {
  public static boolean provide() {
    return true;
  }
}
