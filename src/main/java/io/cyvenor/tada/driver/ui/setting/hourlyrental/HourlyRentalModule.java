package io.cyvenor.tada.driver.ui.setting.hourlyrental;

public final class HourlyRentalModule {

  // Value of the view model's entry in the lazy key map.
  public static boolean provide() {
    // Always returns true, so the entry's value carries nothing beyond its presence.
    return true;
  }
}
