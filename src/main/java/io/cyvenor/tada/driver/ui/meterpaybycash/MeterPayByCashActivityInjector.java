/*
 * Declares one method that injects dependencies into a given MeterPayByCashActivity.
 */
package io.cyvenor.tada.driver.ui.meterpaybycash;

public interface MeterPayByCashActivityInjector {
  void injectMeterPayByCashActivity(MeterPayByCashActivity unsafeCastMeterPayByCashActivity);
}
