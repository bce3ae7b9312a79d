/*
 * Injection entry point for DriverTutorialQuestionActivity, reached by casting the component.
 */
package io.cyvenor.tada.driver.ui.tutorial.question;

public interface DriverTutorialQuestionInjector {
  void injectDriverTutorialQuestionActivity(
      DriverTutorialQuestionActivity driverTutorialQuestionActivity);
}
