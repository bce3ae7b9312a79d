package io.cyvenor.tada.driver.ui.delivery;

/**
 * Holds a class name used as a lazy class key.
 */
public final class DeliveryLazyKeyHolderA {
  /**
   * Holds the same string as DeliveryLazyKeyHolderB; the field is public, static and not final.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.delivery.B2";
}
