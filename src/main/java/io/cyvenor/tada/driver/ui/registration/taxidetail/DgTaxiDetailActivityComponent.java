/*
 * Declares the injection entry point DgTaxiDetailActivityBase calls for
 * RegistrationDgTaxiDetailActivity.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail;

public interface DgTaxiDetailActivityComponent {
  void injectRegistrationDgTaxiDetailActivity(RegistrationDgTaxiDetailActivity injectee);
}
