/*
 * Supplies a constant true through its single static provide method.
 */
package io.cyvenor.tada.driver.ui.dailyhealthdeclaration;

public final class DailyHealthDeclarationAvailabilityModule {

  public static boolean provide() {
    return true;
  }

}
