/*
 * Reports the key-in delivery feature as enabled; provide returns true unconditionally.
 */
package io.cyvenor.tada.driver.ui.delivery.keyin;

public final class DeliveryKeyInFeatureFlag {
  public static boolean provide() {
    return true;
  }
}
