/*
 * Exposes a key string in a public static field that is not final.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.detail;

public final class BalanceDetailKeyHolder {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.revamp.balance.detail.u";
}
