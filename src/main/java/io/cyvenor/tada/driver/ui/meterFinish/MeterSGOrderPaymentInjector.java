/*
 * Contract for injecting a MeterSGOrderPaymentActivity from MeterSGOrderPaymentBaseActivity's
 * component.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

public interface MeterSGOrderPaymentInjector {

  public void injectMeterSGOrderPaymentActivity(MeterSGOrderPaymentActivity meterSGOrderPaymentActivity);
}
