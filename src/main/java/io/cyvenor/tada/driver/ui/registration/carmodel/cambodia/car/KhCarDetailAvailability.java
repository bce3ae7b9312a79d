/*
 * Supplies a constant flag: provide() returns true and reads no input or state.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car;

public final class KhCarDetailAvailability {
  public static boolean provide() {
    return true;
  }
}
