/*
 * Declares the single injection method for a DeliveryActivity.
 */
package io.cyvenor.tada.driver.ui.delivery;

public interface DeliveryActivityComponent {
  void injectDeliveryActivity(DeliveryActivity activity);
}
