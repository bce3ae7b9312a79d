/*
 * Declares the one injection method the generated component uses for
 * DriverTutorialContentActivity.
 */
package io.cyvenor.tada.driver.ui.tutorial.video;

public abstract interface VideoTutorialContentComponent {
  void injectDriverTutorialContentActivity(DriverTutorialContentActivity paramDriverTutorialContentActivity);
}
