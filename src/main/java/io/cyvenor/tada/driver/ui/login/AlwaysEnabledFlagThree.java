/*
 * Returns true on every call; it has no inputs or state.
 */
package io.cyvenor.tada.driver.ui.login;

public final class AlwaysEnabledFlagThree {
  public static boolean provide() {
    return true;
  }
}
