package io.cyvenor.tada.driver.ui.delivery.select;

/** Generated entry point for Hilt activity, injects fields into your Activity. */
public interface DeliverySelectActivityInjector {
  /** Injects fields into your Activity. */
  void injectDeliverySelectActivity(DeliverySelectActivity deliverySelectActivity);
}
