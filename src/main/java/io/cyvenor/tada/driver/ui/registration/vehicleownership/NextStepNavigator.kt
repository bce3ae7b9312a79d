/*
 * Moves the registration flow forward by delegating to the activity's next().
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

class NextStepNavigator(
    private val activity: RegistrationVehicleOwnershipActivity,
) {
    operator fun invoke() {
        activity.next()
    }
}
