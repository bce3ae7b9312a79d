/*
 * Declares the one injection method the generated component uses for
 * DriverTutorialWelcomeActivity.
 */
package io.cyvenor.tada.driver.ui.tutorial.welcome;

public abstract interface WelcomeTutorialComponent {
  void injectDriverTutorialWelcomeActivity(DriverTutorialWelcomeActivity paramDriverTutorialWelcomeActivity);
}
