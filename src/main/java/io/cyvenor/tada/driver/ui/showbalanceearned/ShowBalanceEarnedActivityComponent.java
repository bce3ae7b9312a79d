/*
 * Declares the injection method that Hilt_ShowBalanceEarnedActivity casts its component to.
 */
package io.cyvenor.tada.driver.ui.showbalanceearned;

public interface ShowBalanceEarnedActivityComponent {
  void injectShowBalanceEarnedActivity(ShowBalanceEarnedActivity showBalanceEarnedActivity);
}
