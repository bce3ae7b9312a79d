package io.cyvenor.tada.driver.ui.registration.electronicmarkings;

/**
 * injectActivity() casts the value of generatedComponent() to this type.
 */
public interface ElectronicMarkingsActivityInjector {

  /**
   * Injects dependencies into the given activity.
   * @param activity the instance to inject.
   */
  void injectRegistrationVehicleElectronicMarkingsActivity(RegistrationVehicleElectronicMarkingsActivity activity);
}
