/*
 * Supplies a constant true through its single static provide method.
 */
package io.cyvenor.tada.driver.ui.delivery;

public final class DeliveryAvailabilityModule {

  public static boolean provide() {
    return true;
  }

}
