/*
 * Holds one static provide method that always returns true, with no inputs or state.
 */
package io.cyvenor.tada.driver.ui.history;

public final class HistoryEnabledModule {

  public static boolean provide() {
    return true;
  }
}
