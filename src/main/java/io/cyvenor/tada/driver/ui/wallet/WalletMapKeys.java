/*
 * Holds one public, non-final static string naming a class in this package.
 */
package io.cyvenor.tada.driver.ui.wallet;

public final class WalletMapKeys {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.wallet.G0";
}
