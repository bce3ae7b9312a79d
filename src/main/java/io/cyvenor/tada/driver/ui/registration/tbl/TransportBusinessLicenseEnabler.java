/*
 * Static provide() takes no input, reads no state, and always returns true.
 */
package io.cyvenor.tada.driver.ui.registration.tbl;

public final class TransportBusinessLicenseEnabler {
  public static boolean provide() {
    return true;
  }
}
