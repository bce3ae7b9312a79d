/*
 * Declares the single injection method for a DeliveryQrPayActivity.
 */
package io.cyvenor.tada.driver.ui.delivery;

public interface DeliveryQrPayActivityComponent {

  void injectDeliveryQrPayActivity(DeliveryQrPayActivity activity);
}
