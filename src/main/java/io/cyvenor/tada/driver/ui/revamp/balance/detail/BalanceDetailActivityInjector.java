/*
 * Declares the method the activity component uses to inject a BalanceDetailActivity.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.detail;

public interface BalanceDetailActivityInjector {
  void injectBalanceDetailActivity(BalanceDetailActivity balanceDetailActivity);
}
