/*
 * Contract for injecting a MeterReceiptFragment from MeterReceiptFragmentBase's component.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

public interface MeterReceiptFragmentInjector {

  public void injectMeterReceiptFragment(MeterReceiptFragment meterReceiptFragment);
}
