package io.cyvenor.tada.driver.ui.tutorial.intro;

/**
 * Holds the same string as DriverTutorialIntroKeysModule. The field is not final and can be
 * reassigned.
 */
public final class DriverTutorialIntroKeys {
  /**
   * Name of the class used as a lazy class key.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.tutorial.intro.g";
}
