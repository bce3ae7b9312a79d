package io.cyvenor.tada.driver.ui.registration.equipment;

/**
 * Entry point for injecting the dependencies of {@link RegistrationBabySeatActivity}.
 */
public interface BabySeatActivityComponent {
    /**
     * Called once per activity by BabySeatRegistrationBase, with the activity itself as argument.
     */
    void injectRegistrationBabySeatActivity(RegistrationBabySeatActivity activity);
}
