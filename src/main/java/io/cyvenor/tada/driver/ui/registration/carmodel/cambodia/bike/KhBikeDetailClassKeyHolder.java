package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike;

/**
 * Must keep the same string as KhBikeDetailClassKeyRegistry.
 */
public final class KhBikeDetailClassKeyHolder {
  // Name of the class used as a lookup key.
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike.D";
}
