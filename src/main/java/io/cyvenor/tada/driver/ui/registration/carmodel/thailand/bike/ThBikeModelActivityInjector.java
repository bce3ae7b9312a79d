/*
 * Injection entry point that InjectableThBikeModelActivity casts its activity component to.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike;

public interface ThBikeModelActivityInjector {
    void injectRegistrationTHBikeModelActivity(RegistrationTHBikeModelActivity activity);
}
