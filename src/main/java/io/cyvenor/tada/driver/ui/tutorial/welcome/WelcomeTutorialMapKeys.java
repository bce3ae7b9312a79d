/*
 * Holds one public, non-final static string naming a class in this package.
 */
package io.cyvenor.tada.driver.ui.tutorial.welcome;

public final class WelcomeTutorialMapKeys {
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.tutorial.welcome.g";
}
