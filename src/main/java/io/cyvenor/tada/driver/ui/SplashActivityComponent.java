/*
 * Declares the single method through which HiltSplashActivity.inject has a SplashActivity's fields
 * injected.
 */
package io.cyvenor.tada.driver.ui;

public interface SplashActivityComponent {
    void injectSplashActivity(SplashActivity activity);
}
