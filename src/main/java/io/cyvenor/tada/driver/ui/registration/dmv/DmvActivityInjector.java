package io.cyvenor.tada.driver.ui.registration.dmv;

/**
 * injectActivity() casts the value of generatedComponent() to this type.
 */
public interface DmvActivityInjector {

  /**
   * Injects dependencies into the given activity.
   * @param activity the instance to inject.
   */
  void injectRegistrationDmvActivity(RegistrationDmvActivity activity);
}
