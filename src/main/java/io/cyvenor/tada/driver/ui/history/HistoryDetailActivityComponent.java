/*
 * Injection entry point that HiltHistoryDetailActivity calls on its generated component, passing
 * itself.
 */
package io.cyvenor.tada.driver.ui.history;

public interface HistoryDetailActivityComponent {

  void injectHistoryDetailActivity(HistoryDetailActivity activity);
}
