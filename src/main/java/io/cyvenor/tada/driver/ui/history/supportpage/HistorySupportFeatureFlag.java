/*
 * Provides a switch whose provide method always returns true.
 */
package io.cyvenor.tada.driver.ui.history.supportpage;

public final class HistorySupportFeatureFlag {

  public static final boolean provide() {
    return true;
  }
}
