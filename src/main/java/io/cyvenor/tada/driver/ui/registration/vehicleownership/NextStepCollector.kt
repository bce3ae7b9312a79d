/*
 * Reacting to the next-step signal simply calls the activity's next().
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

suspend fun RegistrationVehicleRegistrationRentalAgreementActivity.collectNextStep() {
    next()
}
