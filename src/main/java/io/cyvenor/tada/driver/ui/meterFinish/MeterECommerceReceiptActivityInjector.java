/*
 * Declares one method that injects dependencies into a given MeterECommerceReceiptActivity.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

public interface MeterECommerceReceiptActivityInjector {
  void injectMeterECommerceReceiptActivity(MeterECommerceReceiptActivity unsafeCastMeterECommerceReceiptActivity);
}
