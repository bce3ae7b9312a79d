/*
 * Holds the same reassignable key string as InboxTutorialKeyLookup.
 */
package io.cyvenor.tada.driver.ui.inbox.tutorial;

public final class InboxTutorialKeyRegistry  {

  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.inbox.tutorial.b";
}
