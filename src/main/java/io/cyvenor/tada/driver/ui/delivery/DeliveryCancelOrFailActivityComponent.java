/*
 * Declares the single injection method for a DeliveryCancelOrFailActivity.
 */
package io.cyvenor.tada.driver.ui.delivery;

public interface DeliveryCancelOrFailActivityComponent {
  void injectDeliveryCancelOrFailActivity(DeliveryCancelOrFailActivity activity);
}
