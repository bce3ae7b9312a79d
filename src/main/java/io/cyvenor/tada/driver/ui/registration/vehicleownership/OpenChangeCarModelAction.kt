/*
 * Starts the car model change screen from the registration activity, and serves as the action
 * attached to tabHereTextView.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelActivity

internal class OpenChangeCarModelAction(
    private val activity: RegistrationVehicleOwnershipActivity,
) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            ChangeCarModelActivity.createIntent(activity),
        )
    }
}
