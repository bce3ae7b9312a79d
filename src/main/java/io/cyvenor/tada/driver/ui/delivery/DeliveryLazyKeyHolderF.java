package io.cyvenor.tada.driver.ui.delivery;

/**
 * Holds a class name used as a lazy class key.
 */
public final class DeliveryLazyKeyHolderF {
  /**
   * Holds the same string as DeliveryLazyKeyHolderE; any code can reassign it.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.delivery.h5";
}
