/*
 * Component contract that injects members into a ReceivingDetailFragment.
 */
package io.cyvenor.tada.driver.ui.receiving;

public interface ReceivingDetailFragmentComponent {
  void injectReceivingDetailFragment(ReceivingDetailFragment receivingDetailFragment);
}
