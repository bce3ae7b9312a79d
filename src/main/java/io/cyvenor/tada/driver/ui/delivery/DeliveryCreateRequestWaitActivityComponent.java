/*
 * Declares the single injection method for a DeliveryCreateRequestWaitActivity.
 */
package io.cyvenor.tada.driver.ui.delivery;

public interface DeliveryCreateRequestWaitActivityComponent {
  void injectDeliveryCreateRequestWaitActivity(DeliveryCreateRequestWaitActivity activity);
}
