/*
 * Declares the single method that injects members into a DeliveryMapFragment.
 */
package io.cyvenor.tada.driver.ui.delivery;

public interface DeliveryMapFragmentComponent {
  void injectDeliveryMapFragment(DeliveryMapFragment activity);
}
