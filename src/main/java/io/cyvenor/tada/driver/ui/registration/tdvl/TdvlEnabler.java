/*
 * Static provide() takes no input, reads no state, and always returns true.
 */
package io.cyvenor.tada.driver.ui.registration.tdvl;

public final class TdvlEnabler {
  public static boolean provide() {
    return true;
  }
}
