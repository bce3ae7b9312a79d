/*
 * Declares the one injection method the generated component uses for
 * WalletTransactionCompleteActivity.
 */
package io.cyvenor.tada.driver.ui.wallet;

public abstract interface WalletTransactionCompleteComponent {
  void injectWalletTransactionCompleteActivity(WalletTransactionCompleteActivity paramWalletTransactionCompleteActivity);
}
