/*
 * Supplies a switch whose provide method always returns the constant true.
 */
package io.cyvenor.tada.driver.ui.history;

public final class DailyHistoryFeatureFlag {

  public static final boolean provide() {
    return true;
  }
}
