package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk;

/**
 * Must keep the same string as TukTukDetailClassKeyHolder.
 */
public final class TukTukDetailClassKeyRegistry {
  // Name of the class used as a lookup key.
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk.z";
}
