/*
 * Declares the method that injects dependencies into an ExportEarningActivity instance.
 */
package io.cyvenor.tada.driver.ui.history;

public interface ExportEarningComponent  {

  public abstract void injectExportEarningActivity(
      ExportEarningActivity exportEarningActivity);
}
