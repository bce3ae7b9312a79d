/*
 * Declares the one call that fills an OrderCardFragment's injected fields.
 */
package io.cyvenor.tada.driver.ui.receivingdialog;

public interface OrderCardFragmentComponent {
  void injectOrderCardFragment(OrderCardFragment orderCardFragment);
}
