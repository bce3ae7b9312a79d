/*
 * Injection entry point the base activity casts its generated component to.
 */
package io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck;

public interface CheckTopUpDeeplinkComponent {
  void injectCheckTopUpDeeplinkActivity(CheckTopUpDeeplinkActivity uiapp);
}
