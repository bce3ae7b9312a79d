/*
 * Holds the same reassignable class-name key string as DailyHistoryKeyLookup.
 */
package io.cyvenor.tada.driver.ui.history;

public final class DailyHistoryKeyRegistry  {

  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.history.k0";
}
