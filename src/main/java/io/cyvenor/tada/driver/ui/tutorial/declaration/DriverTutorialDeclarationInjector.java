/*
 * Injection entry point for DriverTutorialDeclarationActivity, reached by casting the activity's
 * component.
 */
package io.cyvenor.tada.driver.ui.tutorial.declaration;

public interface DriverTutorialDeclarationInjector {
  void injectDriverTutorialDeclarationActivity(
      DriverTutorialDeclarationActivity driverTutorialDeclarationActivity);
}
