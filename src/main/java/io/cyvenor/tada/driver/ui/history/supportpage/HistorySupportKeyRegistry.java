/*
 * Holds the same reassignable key string that HistorySupportKeyLookup holds.
 */
package io.cyvenor.tada.driver.ui.history.supportpage;

public final class HistorySupportKeyRegistry  {

  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.history.supportpage.h";
}
