/*
 * Applies each upload button state that arrives from a flow to the activity's upload buttons.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.carmodel.ImageUploadButtonUiState

import kotlinx.coroutines.flow.FlowCollector

class FormStateCollector(private val activity: RegistrationDgVehicleDetailsActivity) : FlowCollector<ImageUploadButtonUiState?>{
    /**
     * Null states are skipped, so the buttons keep whatever state they last had.
     */
    override suspend fun emit(value: ImageUploadButtonUiState?) { value?.let{ activity.updateUploadButtonsEditable(it) } }
}
