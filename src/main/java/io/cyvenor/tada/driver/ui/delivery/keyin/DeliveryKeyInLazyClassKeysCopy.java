package io.cyvenor.tada.driver.ui.delivery.keyin;

/** Name of the class used as a lazy map key. */
public final class DeliveryKeyInLazyClassKeysCopy{
  /**
   * This matches DeliveryKeyInLazyClassKeys exactly, so change both together.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.delivery.keyin.O";
}
