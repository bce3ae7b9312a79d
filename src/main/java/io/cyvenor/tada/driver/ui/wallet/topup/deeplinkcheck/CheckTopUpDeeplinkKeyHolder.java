/*
 * Static, non-final string field with the same value as the Alt holder.
 */
package io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck;

public final class CheckTopUpDeeplinkKeyHolder {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck.i";
}
