/*
 * Declares the method that injects an InboxTutorialActivity's dependencies.
 */
package io.cyvenor.tada.driver.ui.inbox.tutorial;

public interface InboxTutorialComponent  {

  public abstract void injectInboxTutorialActivity(
      InboxTutorialActivity inboxTutorialActivity);
}
