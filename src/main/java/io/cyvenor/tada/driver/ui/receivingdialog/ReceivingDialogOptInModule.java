/*
 * Always returns the constant true; it takes no input and reads no state.
 */
package io.cyvenor.tada.driver.ui.receivingdialog;

public final class ReceivingDialogOptInModule {
  public static boolean provide() {
    return true;
  }
}
