package io.cyvenor.tada.driver.ui.delivery;

/**
 * DeliveryPickUpPaymentActivityBase casts its generated component to this interface.
 */
public interface DeliveryPickUpPaymentActivityComponent {
  void injectDeliveryPickUpPaymentActivity(DeliveryPickUpPaymentActivity activity);
}
