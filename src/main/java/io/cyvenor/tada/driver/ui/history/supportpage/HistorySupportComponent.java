/*
 * Declares the method used to inject a HistorySupportActivity's dependencies.
 */
package io.cyvenor.tada.driver.ui.history.supportpage;

public interface HistorySupportComponent  {

  public abstract void injectHistorySupportActivity(
      HistorySupportActivity historySupportActivity);
}
