package io.cyvenor.tada.driver.ui.setting.hourlyrental;

/**
 * Holds the same string as HourlyRentalLazyKeyAlt; changing only one makes them differ.
 */
public final class HourlyRentalLazyKey {
  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.setting.hourlyrental.x0";
}
