/*
 * Declares the single injection method for a DeliveryConfirmFormActivity.
 */
package io.cyvenor.tada.driver.ui.delivery;

public interface DeliveryConfirmFormActivityComponent {
  void injectDeliveryConfirmFormActivity(DeliveryConfirmFormActivity activity);
}
