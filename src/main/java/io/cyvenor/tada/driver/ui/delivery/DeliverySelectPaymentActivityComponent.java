/*
 * Declares the single injection method for a DeliverySelectPaymentActivity.
 */
package io.cyvenor.tada.driver.ui.delivery;

public interface DeliverySelectPaymentActivityComponent {

  void injectDeliverySelectPaymentActivity(DeliverySelectPaymentActivity activity);
}
