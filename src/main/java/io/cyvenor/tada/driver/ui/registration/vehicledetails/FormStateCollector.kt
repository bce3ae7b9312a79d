package io.cyvenor.tada.driver.ui.registration.vehicledetails

import io.cyvenor.tada.driver.ui.registration.carmodel.ImageUploadButtonUiState as InputFieldState

import kotlinx.coroutines.flow.FlowCollector

class FormStateCollector(private val activity: RegistrationDgVehicleDetailsActivity) : FlowCollector<InputFieldState?>{
    /**
     * Null states are skipped, so the upload buttons keep their last editable setting.
     */
    override suspend fun emit(value: InputFieldState?) { value?.let{ activity.updateUploadButtonsEditable(it) } }
}
