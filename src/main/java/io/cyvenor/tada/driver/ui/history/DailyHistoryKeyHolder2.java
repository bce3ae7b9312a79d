package io.cyvenor.tada.driver.ui.history;

public final class DailyHistoryKeyHolder2 {
  // Class name used as a lazy map key.
  public static String lazyClassKeyName =
      "io.cyvenor.tada.driver.ui.history.d0";
}
