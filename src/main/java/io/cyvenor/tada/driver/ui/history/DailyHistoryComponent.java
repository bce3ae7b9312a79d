/*
 * Declares the single method that injects a DailyHistoryFragment's dependencies.
 */
package io.cyvenor.tada.driver.ui.history;

public interface DailyHistoryComponent  {

  public abstract void injectDailyHistoryFragment(
      DailyHistoryFragment dailyHistoryFragment);
}
