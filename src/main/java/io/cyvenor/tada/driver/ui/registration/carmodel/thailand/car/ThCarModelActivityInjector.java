/*
 * Injection entry point that InjectableThCarModelActivity casts its activity component to.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car;

public interface ThCarModelActivityInjector {
    void injectRegistrationTHCarModelActivity(RegistrationTHCarModelActivity activity);
}
