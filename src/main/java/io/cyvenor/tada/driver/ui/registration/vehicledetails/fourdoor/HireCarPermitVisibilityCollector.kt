package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class HireCarPermitVisibilityCollector(
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) : FlowCollector<Boolean> {
    /**
     * True sets GONE rather than INVISIBLE, so the container takes no layout space.
     */
    override suspend fun emit(value: Boolean) {
        // Hide the hire car permit date picker when the value is true
        activity.binding.hireCarPermitDatePickerContainer.visibility = if (value) View.GONE else View.VISIBLE
    }
}
