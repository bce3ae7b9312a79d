package io.cyvenor.tada.driver.ui.registration.vehicledetails;

/**
 * Implemented by the activity component; Hilt_RegistrationDgVehicleDetailsActivity injects through it.
 */
public interface RegistrationDgVehicleDetailsActivityComponent {
    void injectRegistrationDgVehicleDetailsActivity(RegistrationDgVehicleDetailsActivity activity);
}
