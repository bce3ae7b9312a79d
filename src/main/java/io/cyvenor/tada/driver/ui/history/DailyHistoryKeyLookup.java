/*
 * Holds a class-name key string equal to DailyHistoryKeyRegistry's value; the field is public and
 * reassignable.
 */
package io.cyvenor.tada.driver.ui.history;

public final class DailyHistoryKeyLookup  {

  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.history.k0";
}
