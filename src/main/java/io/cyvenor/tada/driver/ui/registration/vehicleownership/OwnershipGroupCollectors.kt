package io.cyvenor.tada.driver.ui.registration.vehicleownership

import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope

/** Shows the vehicle log card title and its upload buttons together. */
internal class VehicleLogCardVisibilityCollector(
    private val activity: RegistrationVehicleOwnershipActivity,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isVisible: Boolean) {
        activity.binding.vehicleLogCardImageTitle.isVisible = isVisible
        activity.binding.vehicleLogCardImageButton.isVisible = isVisible
    }
}

/** Shows the supporting documents' group. */
internal class SubGroupVisibilityCollector(
    private val activity: RegistrationVehicleOwnershipActivity,
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isVisible: Boolean) {
        activity.binding.subEnabledGroup.isVisible = isVisible
    }
}

/** Keeps the original registration date picker on the view model's state. */
internal class OriginalRegistrationDateCollector(
    private val activity: RegistrationVehicleOwnershipActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.originalRegistrationDateState.collect { activity.binding.originalRegistrationDateBtn.updateUiState(it) }
    }
}
