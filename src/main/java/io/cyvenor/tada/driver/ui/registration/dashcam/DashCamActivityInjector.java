package io.cyvenor.tada.driver.ui.registration.dashcam;

/**
 * injectActivity() casts the value of generatedComponent() to this type.
 */
public interface DashCamActivityInjector {

  /**
   * Injects dependencies into the given activity.
   * @param activity the instance to inject.
   */
  void injectRegistrationDashCamActivity(RegistrationDashCamActivity activity);
}
