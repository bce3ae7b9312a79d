/*
 * Exposes a key string in a public static field that is not final.
 */
package io.cyvenor.tada.driver.ui.revamp.balance;

public final class BalanceKeyHolder {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.revamp.balance.c0";
}
