/*
 * Flag provider whose provide method always returns true without conditions.
 */
package io.cyvenor.tada.driver.ui.tutorial.intro;

public final class DriverTutorialIntroEnabled {
  public static boolean provide() {
    return true;
  }
}
