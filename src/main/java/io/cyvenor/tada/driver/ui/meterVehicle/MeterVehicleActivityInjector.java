/*
 * MeterVehicleBaseActivity casts its generated component to this interface to inject itself.
 */
package io.cyvenor.tada.driver.ui.meterVehicle;

public interface MeterVehicleActivityInjector {
  void injectMeterVehicleActivity(MeterVehicleActivity unsafeCastMeterVehicleActivity);
}
