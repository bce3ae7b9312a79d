/*
 * provide always returns true and takes no input or state.
 */
package io.cyvenor.tada.driver.ui.registration.dmv;

public final class DmvEnabledModule {
  public static boolean provide() {
    return true;
  }
}
