package io.cyvenor.tada.driver.ui.delivery.keyin;

/** Generated entry point for Hilt activity, injects fields into your Activity. */
public interface DeliveryKeyInActivityInjector {
  /** Injects fields into your Activity. */
  void injectDeliveryKeyInActivity(DeliveryKeyInActivity deliveryKeyInActivity);
}
