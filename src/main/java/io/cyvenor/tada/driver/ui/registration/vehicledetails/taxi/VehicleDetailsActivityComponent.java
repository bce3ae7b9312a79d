/*
 * Declares the injection method for RegistrationDgVehicleDetailsActivity, which
 * TaxiVehicleDetailsBaseActivity calls.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi;

public interface VehicleDetailsActivityComponent {
    void injectRegistrationDgVehicleDetailsActivity(RegistrationDgVehicleDetailsActivity activity);
}
