package io.cyvenor.tada.driver.ui.registration.taxidetail;

/**
 * Holds the same key string as TaxiDetailLazyKeyHolderB; the field is public and non-final, so any
 * code can reassign it.
 */
public final class TaxiDetailLazyKeyHolderA {
  /** Full class name used as the lazy map key. */
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.registration.taxidetail.G";
}
