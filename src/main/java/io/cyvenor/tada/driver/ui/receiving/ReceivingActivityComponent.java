/*
 * Component contract that performs member injection into a ReceivingActivity.
 */
package io.cyvenor.tada.driver.ui.receiving;

public interface ReceivingActivityComponent {
  void injectReceivingActivity(ReceivingActivity receivingActivity);
}
