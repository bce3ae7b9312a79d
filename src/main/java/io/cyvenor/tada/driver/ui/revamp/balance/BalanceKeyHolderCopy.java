/*
 * Holds the same string as BalanceKeyHolder, in a separate mutable static field.
 */
package io.cyvenor.tada.driver.ui.revamp.balance;

public final class BalanceKeyHolderCopy {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.revamp.balance.c0";
}
