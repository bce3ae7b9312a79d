package io.cyvenor.tada.driver.ui.delivery.addparcel;

/** Generated entry point for Hilt activity, injects fields into your Activity. */
public interface DeliveryAddParcelActivityInjector {
  /** Injects fields into your Activity. */
  void injectDeliveryAddParcelActivity(DeliveryAddParcelActivity deliveryAddParcelActivity);
}
