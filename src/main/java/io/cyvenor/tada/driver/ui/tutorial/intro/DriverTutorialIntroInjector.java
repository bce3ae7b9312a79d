/*
 * Injection entry point for DriverTutorialIntroActivity, reached by casting the component.
 */
package io.cyvenor.tada.driver.ui.tutorial.intro;

public interface DriverTutorialIntroInjector {
  void injectDriverTutorialIntroActivity(DriverTutorialIntroActivity driverTutorialIntroActivity);
}
