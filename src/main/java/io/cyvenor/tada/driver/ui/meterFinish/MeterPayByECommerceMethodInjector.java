/*
 * Contract for injecting a MeterPayByECommerceMethodActivity from its base activity's component.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

public interface MeterPayByECommerceMethodInjector {

  public void injectMeterPayByECommerceMethodActivity(MeterPayByECommerceMethodActivity meterPayByECommerceMethodActivity);
}
