package io.cyvenor.tada.driver.ui.delivery.detail;

/** Generated entry point for Hilt activity, injects fields into your Activity. */
public interface DeliveryDetailActivityInjector {
  /** Injects fields into your Activity. */
  void injectDeliveryDetailActivity(DeliveryDetailActivity deliveryDetailActivity);
}
