/*
 * Holds one public, non-final static string, identical to the one in WelcomeTutorialMapKeys.
 */
package io.cyvenor.tada.driver.ui.tutorial.welcome;

public final class WelcomeTutorialMapKeysAlt {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.tutorial.welcome.g";
}
