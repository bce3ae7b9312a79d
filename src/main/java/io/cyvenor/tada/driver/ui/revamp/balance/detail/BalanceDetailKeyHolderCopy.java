/*
 * Holds the same string as BalanceDetailKeyHolder, in a separate mutable static field.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.detail;

public final class BalanceDetailKeyHolderCopy {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.revamp.balance.detail.u";
}
