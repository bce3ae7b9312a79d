/*
 * Static provide() takes no input, reads no state, and always returns true.
 */
package io.cyvenor.tada.driver.ui.registration.tdip;

public final class TdipEnabler {
  public static boolean provide() {
    return true;
  }
}
