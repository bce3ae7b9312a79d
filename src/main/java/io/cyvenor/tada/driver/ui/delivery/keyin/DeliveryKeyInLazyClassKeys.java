package io.cyvenor.tada.driver.ui.delivery.keyin;

/** Name of the class used as a lazy map key. */
public final class DeliveryKeyInLazyClassKeys {
  /**
   * This holds the same string as DeliveryKeyInLazyClassKeysCopy; keep the two identical.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.delivery.keyin.O";
}
