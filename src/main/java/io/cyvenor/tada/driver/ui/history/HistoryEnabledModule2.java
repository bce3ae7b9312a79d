/*
 * Holds one static provide method that always returns true, independent of HistoryEnabledModule.
 */
package io.cyvenor.tada.driver.ui.history;

public final class HistoryEnabledModule2 {

  public static boolean provide() {
    return true;
  }
}
