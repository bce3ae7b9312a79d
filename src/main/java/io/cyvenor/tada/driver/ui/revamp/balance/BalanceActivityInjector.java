/*
 * Declares the method the activity component uses to inject a BalanceActivity.
 */
package io.cyvenor.tada.driver.ui.revamp.balance;

public interface BalanceActivityInjector {
  void injectBalanceActivity(BalanceActivity balanceActivity);
}
