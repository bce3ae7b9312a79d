/*
 * Injection entry point that HourlyRentalCarUpdateActivityBase casts its component to.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental;

public interface HourlyRentalCarUpdateInjector {
  void injectHourlyRentalCarUpdateActivity(HourlyRentalCarUpdateActivity hourlyRentalCarUpdateActivity);
}
