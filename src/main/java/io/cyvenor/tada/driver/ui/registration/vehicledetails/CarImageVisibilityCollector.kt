/*
 * Shows or hides the car photo sample image and upload button layouts together, following each
 * Boolean emitted to it.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

/**
 * * Used to collect car photo layout visibility state change
 * */
internal class CarImageVisibilityCollector(
    private val activity: RegistrationDgVehicleDetailsActivity
) :
    FlowCollector<Boolean> {
    /**
     * False sets both views GONE, freeing their space.
     */
    override suspend fun emit(value: Boolean) {
        with(activity) {
            binding.carImageSampleImageLayout.isVisible = value
            binding.carImageUploadBtnLayout.isVisible = value
        }
    }
}
