/*
 * Flag provider whose provide method always returns true, checking nothing.
 */
package io.cyvenor.tada.driver.ui.tutorial.question;

public final class DriverTutorialQuestionEnabled {
  public static boolean provide() {
    return true;
  }
}
