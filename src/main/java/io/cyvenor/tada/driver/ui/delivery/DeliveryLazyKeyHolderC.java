package io.cyvenor.tada.driver.ui.delivery;

/**
 * Holds a class name used as a lazy class key.
 */
public final class DeliveryLazyKeyHolderC {
  /**
   * Holds the same string as DeliveryLazyKeyHolderD; the field is public, static and not final.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.delivery.Z0";
}
