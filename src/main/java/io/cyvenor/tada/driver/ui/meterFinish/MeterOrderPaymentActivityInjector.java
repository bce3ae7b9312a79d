/*
 * Declares one method that injects dependencies into a given MeterOrderPaymentActivity.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

public interface MeterOrderPaymentActivityInjector {
  void injectMeterOrderPaymentActivity(MeterOrderPaymentActivity unsafeCastMeterOrderPaymentActivity);
}
