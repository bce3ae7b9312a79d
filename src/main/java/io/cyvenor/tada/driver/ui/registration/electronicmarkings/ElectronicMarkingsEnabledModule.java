/*
 * provide always returns true and takes no input or state.
 */
package io.cyvenor.tada.driver.ui.registration.electronicmarkings;

public final class ElectronicMarkingsEnabledModule {
  public static boolean provide() {
    return true;
  }
}
