/*
 * Has one static method, provide, which returns true and keeps no state.
 */
package io.cyvenor.tada.driver.ui.wallet;

public final class WalletVerifyPhoneModule {
  public static boolean provide() {
    return true;
  }
}
