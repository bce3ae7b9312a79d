/*
 * Declares the injection method for RegistrationVehicleRegistrationRentalAgreementActivity, which
 * VehicleRentalAgreementBaseActivity calls.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership;

public interface VehicleRentalAgreementActivityComponent {
    void injectRegistrationVehicleRegistrationRentalAgreementActivity(RegistrationVehicleRegistrationRentalAgreementActivity activity);
}
