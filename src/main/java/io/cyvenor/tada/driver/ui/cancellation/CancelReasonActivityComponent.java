/*
 * Declares the one method that supplies a CancelReasonActivity with its injected dependencies.
 */
package io.cyvenor.tada.driver.ui.cancellation;

public interface CancelReasonActivityComponent {
  void injectCancelReasonActivity(CancelReasonActivity cancelReasonActivity);
}
