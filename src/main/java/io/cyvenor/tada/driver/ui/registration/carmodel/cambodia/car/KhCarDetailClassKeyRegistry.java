package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car;

/**
 * Must keep the same string as KhCarDetailClassKeyHolder.
 */
public final class KhCarDetailClassKeyRegistry {
  // Name of the class used as a lookup key.
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car.C";
}
