package io.cyvenor.tada.driver.ui.registration.equipment;

/**
 * Entry point for injecting the dependencies of {@link RegistrationDgEquipmentActivity}.
 */
public interface DgEquipmentActivityComponent {
    /**
     * Called once per activity by DgEquipmentRegistrationBase, with the activity itself as
     * argument.
     */
    void injectRegistrationDgEquipmentActivity(RegistrationDgEquipmentActivity activity);
}
