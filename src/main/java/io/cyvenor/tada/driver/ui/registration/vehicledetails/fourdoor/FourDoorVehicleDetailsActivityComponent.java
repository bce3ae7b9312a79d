/*
 * Declares the method that injects a RegistrationDgFourDoorVehicleDetailsActivity;
 * FourDoorVehicleDetailsBaseActivity.injectActivity calls it.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor;

public interface FourDoorVehicleDetailsActivityComponent {
    void injectRegistrationDgFourDoorVehicleDetailsActivity(RegistrationDgFourDoorVehicleDetailsActivity activity);
}
