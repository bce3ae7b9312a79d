package io.cyvenor.tada.driver.ui.tutorial.intro;

/**
 * Holds the same string as DriverTutorialIntroKeys. The field is not final and can be reassigned.
 */
public final class DriverTutorialIntroKeysModule {
  /**
   * Name of the class used as a lazy class key.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.tutorial.intro.g";
}
