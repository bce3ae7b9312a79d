/*
 * Contract for injecting a RiderReceiptFragment from MeterRiderReceiptFragmentBase's component.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

public interface MeterRiderReceiptFragmentInjector {

  public void injectMeterRiderReceiptFragment(RiderReceiptFragment riderReceiptFragment);
}
