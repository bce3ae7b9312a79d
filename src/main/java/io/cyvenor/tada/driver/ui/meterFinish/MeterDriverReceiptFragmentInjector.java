/*
 * Declares one method that injects dependencies into a given MeterReceiptFragment2.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

public interface MeterDriverReceiptFragmentInjector {
  void injectMeterDriverReceiptFragment(MeterReceiptFragment2 unsafeCastMeterReceiptFragment2);
}
