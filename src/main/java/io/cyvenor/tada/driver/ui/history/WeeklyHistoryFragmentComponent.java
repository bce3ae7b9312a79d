/*
 * Injection entry point that HiltWeeklyHistoryFragment calls on its generated component, passing
 * itself.
 */
package io.cyvenor.tada.driver.ui.history;

public interface WeeklyHistoryFragmentComponent {

  void injectWeeklyHistoryFragment(WeeklyHistoryFragment fragment);
}
