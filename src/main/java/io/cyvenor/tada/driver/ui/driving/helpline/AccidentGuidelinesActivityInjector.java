/*
 * Declares the hook that injects dependencies into AccidentGuidelinesActivity;
 * HelplineActivityBase casts its generated component to this type.
 */
package io.cyvenor.tada.driver.ui.driving.helpline;

public interface AccidentGuidelinesActivityInjector {
  void injectAccidentGuidelinesActivity(
      AccidentGuidelinesActivity accidentGuidelinesActivity);
}
