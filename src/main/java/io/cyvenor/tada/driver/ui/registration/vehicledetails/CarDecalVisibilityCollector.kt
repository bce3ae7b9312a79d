/*
 * Shows or hides the car decal upload button and sample image layouts together, following each
 * Boolean emitted to it.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

/**
 * * Used to collect car decal layout visibility state change
 * */
internal class CarDecalVisibilityCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) : FlowCollector<Boolean> {
    /**
     * False sets both views GONE, not INVISIBLE.
     */
    override suspend fun emit(value: Boolean) {
        with(activity) {
            binding.carDecalUploadBtnLayout.isVisible = value
            binding.carDecalSampleImageLayout.isVisible = value
        }
    }
}
