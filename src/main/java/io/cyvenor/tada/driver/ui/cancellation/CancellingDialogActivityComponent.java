/*
 * Declares the one method that fills a CancellingDialogActivity's injected dependencies.
 */
package io.cyvenor.tada.driver.ui.cancellation;

public interface CancellingDialogActivityComponent {
  void injectCancellingDialogActivity(CancellingDialogActivity cancellingDialogActivity);
}
