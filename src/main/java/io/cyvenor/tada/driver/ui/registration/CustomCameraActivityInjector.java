package io.cyvenor.tada.driver.ui.registration;

/**
 * Declares the single call that injects dependencies into a CustomCameraActivity.
 */
public interface CustomCameraActivityInjector {
   void injectCustomCameraActivity(CustomCameraActivity activity);
}
