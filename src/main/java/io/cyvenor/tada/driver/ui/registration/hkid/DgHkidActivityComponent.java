package io.cyvenor.tada.driver.ui.registration.hkid;

/**
 * Entry point for injecting the dependencies of {@link RegistrationDgHKIDActivity}.
 */
public interface DgHkidActivityComponent {
    /**
     * Called once per activity by DgHkidRegistrationBase, with the activity itself as argument.
     */
    void injectRegistrationDgHKIDActivity(RegistrationDgHKIDActivity activity);
}
