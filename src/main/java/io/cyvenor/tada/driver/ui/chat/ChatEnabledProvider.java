/*
 * Reports a fixed switch; provide always returns true.
 */
package io.cyvenor.tada.driver.ui.chat;

public final class ChatEnabledProvider {
  public static boolean provide() {
    return true;
  }
}
