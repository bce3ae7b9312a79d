package io.cyvenor.tada.driver.ui.delivery;

/**
 * Holds a class name used as a lazy class key.
 */
public final class DeliveryLazyKeyHolderB {
  /**
   * Holds the same string as DeliveryLazyKeyHolderA; any code can reassign it.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.delivery.B2";
}
