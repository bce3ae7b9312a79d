/*
 * Contract for injecting a MeterOrderResultActivity from MeterOrderResultBaseActivity's component.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

public interface MeterOrderResultInjector {

  public void injectMeterOrderResultActivity(MeterOrderResultActivity meterOrderResultActivity);
}
