package io.cyvenor.tada.driver.ui.balancedetail;

/**
 * Declares the single injection entry point that injectOnce in the base activity calls.
 */
public interface BalanceDetailComponent {
  void injectBalanceDetailActivity(BalanceDetailActivity activity);
}
