/*
 * Provides a switch whose provide method always returns true.
 */
package io.cyvenor.tada.driver.ui.inbox.tutorial;

public final class InboxTutorialFeatureFlag {

  public static final boolean provide() {
    return true;
  }
}
