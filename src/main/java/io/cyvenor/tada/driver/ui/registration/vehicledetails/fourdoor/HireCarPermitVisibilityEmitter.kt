/*
 * Shows or hides the hire-car permit upload button layout for each emitted flag: true makes it
 * GONE and frees its space, false makes it VISIBLE.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class HireCarPermitVisibilityEmitter(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.binding.hireCarPermitImageUploadBtnLayout.visibility = if (value) View.GONE else View.VISIBLE
    }
}
