package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car;

/**
 * Must keep the same string as KhCarDetailClassKeyRegistry.
 */
public final class KhCarDetailClassKeyHolder {
  // Name of the class used as a lookup key.
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car.C";
}
