package io.cyvenor.tada.driver.ui.delivery;

/** Generated entry point for Hilt activity, injects fields into your Activity. */
public interface DeliveryBalanceCompleteComponent {
  /** Injects fields into your Activity. */
  void injectDeliveryBalanceCompleteActivity(DeliveryBalanceCompleteActivity deliveryBalanceCompleteActivity);
}
