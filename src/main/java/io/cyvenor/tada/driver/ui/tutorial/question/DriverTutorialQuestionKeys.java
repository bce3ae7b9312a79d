package io.cyvenor.tada.driver.ui.tutorial.question;

/**
 * Holds the same string as DriverTutorialQuestionKeysModule. The field is not final and can be
 * reassigned.
 */
public final class DriverTutorialQuestionKeys {
  /**
   * Name of the class used as a lazy class key.
   */
  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.tutorial.question.p";
}
