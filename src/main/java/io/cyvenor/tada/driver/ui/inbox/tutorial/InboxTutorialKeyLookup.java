/*
 * Holds a class-name key string identical to InboxTutorialKeyRegistry's value.
 */
package io.cyvenor.tada.driver.ui.inbox.tutorial;

public final class InboxTutorialKeyLookup  {

  public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.inbox.tutorial.b";
}
