/*
 * Holds a class-name key string equal to HistorySupportKeyRegistry's value.
 */
package io.cyvenor.tada.driver.ui.history.supportpage;

public final class HistorySupportKeyLookup  {

  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.history.supportpage.h";
}
