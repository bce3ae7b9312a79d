/*
 * Declares the single method that injects members into a LocationSearchFragment.
 */
package io.cyvenor.tada.driver.ui.delivery;

public interface LocationSearchFragmentComponent {

  void injectLocationSearchFragment(LocationSearchFragment activity);
}
