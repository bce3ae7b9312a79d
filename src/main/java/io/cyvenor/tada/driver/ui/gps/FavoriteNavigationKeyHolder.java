package io.cyvenor.tada.driver.ui.gps;

public final class FavoriteNavigationKeyHolder {
  // Class name used as a lazy map key.
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.gps.s";
}
