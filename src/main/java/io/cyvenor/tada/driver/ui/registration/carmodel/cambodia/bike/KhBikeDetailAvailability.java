/*
 * Supplies a constant flag: provide() returns true and reads no input or state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike;

public final class KhBikeDetailAvailability {
  public static boolean provide() {
    return true;
  }
}
