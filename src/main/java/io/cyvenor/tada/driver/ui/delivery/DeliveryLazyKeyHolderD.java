package io.cyvenor.tada.driver.ui.delivery;

/**
 * Holds a class name used as a lazy class key.
 */
public final class DeliveryLazyKeyHolderD {
  /**
   * Holds the same string as DeliveryLazyKeyHolderC; any code can reassign it.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.delivery.Z0";
}
