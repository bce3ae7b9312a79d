/*
 * Declares the injection method for RegistrationVehicleOwnershipActivity, which
 * VehicleOwnershipBaseActivity calls.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership;

public interface VehicleOwnershipActivityComponent {
    void injectRegistrationVehicleOwnershipActivity(RegistrationVehicleOwnershipActivity activity);
}
