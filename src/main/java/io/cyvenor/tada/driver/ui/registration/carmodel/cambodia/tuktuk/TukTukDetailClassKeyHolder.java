package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk;

/**
 * Must keep the same string as TukTukDetailClassKeyRegistry.
 */
public final class TukTukDetailClassKeyHolder {
  // Name of the class used as a lookup key.
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk.z";
}
