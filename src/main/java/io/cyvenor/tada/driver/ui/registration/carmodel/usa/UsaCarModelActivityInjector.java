/*
 * Injection entry point that InjectableUsaCarModelActivity casts its activity component to.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa;

public interface UsaCarModelActivityInjector {
    void injectRegistrationUSACarModelActivity(RegistrationUSACarModelActivity activity);
}
