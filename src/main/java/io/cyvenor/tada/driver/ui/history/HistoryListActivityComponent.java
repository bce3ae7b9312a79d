/*
 * Injection entry point that HiltHistoryListActivity calls on its generated component, passing
 * itself.
 */
package io.cyvenor.tada.driver.ui.history;

public interface HistoryListActivityComponent {

  void injectHistoryListActivity(HistoryListActivity activity);
}
