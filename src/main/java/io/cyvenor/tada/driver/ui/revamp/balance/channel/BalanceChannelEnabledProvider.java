/*
 * Holds a provide() method that returns true unconditionally and checks nothing.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.channel;

public final class BalanceChannelEnabledProvider {
  public static boolean provide() {
    return true;
  }
}
