/*
 * Declares the method that injects an InboxActivity's dependencies.
 */
package io.cyvenor.tada.driver.ui.inbox;

public interface InboxComponent  {

  public abstract void injectInboxActivity(
      InboxActivity inboxActivity);
}
