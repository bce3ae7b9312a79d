/*
 * Has one static method, provide, which returns true and keeps no state.
 */
package io.cyvenor.tada.driver.ui.tutorial.welcome;

public final class WelcomeTutorialModule {
  public static boolean provide() {
    return true;
  }
}
