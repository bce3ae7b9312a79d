/*
 * Holds one public, non-final static string, identical to the one in WalletMapKeys.
 */
package io.cyvenor.tada.driver.ui.wallet;

public final class WalletMapKeysAlt {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.wallet.G0";
}
