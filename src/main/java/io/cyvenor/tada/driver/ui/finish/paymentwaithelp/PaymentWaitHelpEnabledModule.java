/*
 * Holds one static provide method that always returns true, with no inputs or state.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp;

public final class PaymentWaitHelpEnabledModule {

  public static boolean provide() {
    return true;
  }
}
