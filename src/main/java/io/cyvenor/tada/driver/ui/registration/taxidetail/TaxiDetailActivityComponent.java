/*
 * Declares the injection entry point TaxiDetailActivityBase calls for
 * RegistrationTaxiDetailActivity.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail;

public interface TaxiDetailActivityComponent {
  void injectRegistrationTaxiDetailActivity(RegistrationTaxiDetailActivity injectee);
}
