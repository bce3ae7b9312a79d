/*
 * Shows or hides the sub image button and its title together, so that the two views keep the same
 * visibility.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.core.view.isVisible

internal class SubImageVisibilityCollector(
    private val activity: RegistrationVehicleOwnershipActivity,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isVisible: Boolean) {
        activity.binding.subImageButton.isVisible = isVisible
        activity.binding.subImageTitle.isVisible = isVisible
    }
}
