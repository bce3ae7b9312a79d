/*
 * Holds the same reassignable class-name key string as HistoryScreenKeyLookup.
 */
package io.cyvenor.tada.driver.ui.history;

public final class HistoryScreenKeyRegistry  {

  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.history.q0";
}
