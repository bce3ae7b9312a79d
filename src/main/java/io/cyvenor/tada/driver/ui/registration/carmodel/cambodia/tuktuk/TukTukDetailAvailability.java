/*
 * Supplies a constant flag: provide() returns true and reads no input or state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk;

public final class TukTukDetailAvailability {
  public static boolean provide() {
    return true;
  }
}
