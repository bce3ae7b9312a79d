/*
 * Injection entry point for DriverTutorialResultActivity, reached by casting the component.
 */
package io.cyvenor.tada.driver.ui.tutorial.result;

public interface DriverTutorialResultInjector {
  void injectDriverTutorialResultActivity(DriverTutorialResultActivity driverTutorialResultActivity);
}
