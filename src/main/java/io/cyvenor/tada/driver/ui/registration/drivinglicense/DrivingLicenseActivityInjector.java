package io.cyvenor.tada.driver.ui.registration.drivinglicense;

/**
 * injectActivity() casts the value of generatedComponent() to this type.
 */
public interface DrivingLicenseActivityInjector {

  /**
   * Injects dependencies into the given activity.
   * @param activity the instance to inject.
   */
  void injectRegistrationDrivingLicenseActivity(RegistrationDrivingLicenseActivity activity);
}
