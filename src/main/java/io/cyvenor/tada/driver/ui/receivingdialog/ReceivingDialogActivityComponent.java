/*
 * Declares the one call that fills a ReceivingDialogActivity's injected fields.
 */
package io.cyvenor.tada.driver.ui.receivingdialog;

public interface ReceivingDialogActivityComponent {
  void injectReceivingDialogActivity(ReceivingDialogActivity receivingDialogActivity);
}
