/*
 * Holds the same string as BalanceChannelKeyHolder, in a separate mutable static field.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.channel;

public final class BalanceChannelKeyHolderCopy {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.revamp.balance.channel.S";
}
