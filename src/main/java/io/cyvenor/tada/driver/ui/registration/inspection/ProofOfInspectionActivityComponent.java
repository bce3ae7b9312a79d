package io.cyvenor.tada.driver.ui.registration.inspection;

/**
 * Entry point for injecting the dependencies of {@link RegistrationProofOfInspectionActivity}.
 */
public interface ProofOfInspectionActivityComponent {
    /**
     * Called once per activity by ProofOfInspectionRegistrationBase, with the activity itself as
     * argument.
     */
    void injectRegistrationProofOfInspectionActivity(RegistrationProofOfInspectionActivity activity);
}
