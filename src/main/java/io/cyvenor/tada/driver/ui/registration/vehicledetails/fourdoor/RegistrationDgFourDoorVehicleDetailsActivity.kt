package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

class RegistrationDgFourDoorVehicleDetailsActivity {
    data class ImageButtonInfo(
        val url: String?,
        val label: String,
        val layout: ViewGroup,
        val visible: Boolean = true,
    )

    /**
     * repeatOnLifecycle runs the block each time the lifecycle reaches state, cancels it when it
     * drops below, and suspends until the lifecycle is destroyed.
     */
    private suspend fun lifecycleCollector(
        lifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
        activity: RegistrationDgFourDoorVehicleDetailsActivity
    ) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        uiStateCollector(activity)
    }

    private suspend fun uiStateCollector(
        activity: RegistrationDgFourDoorVehicleDetailsActivity
    ) {
        // distinctUntilChanged makes the picker collector run only when the mapped value changes,
        // not on every uiState emission.
        activity.viewModel.uiState
            .map(hireCarPermitDateStateFlow)
            .distinctUntilChanged()
            .collect(hireCarPermitPickerCollector(activity))
    }


    private fun Flow<VehicleDetailsUiState>.carMakerMapper() = map { state -> state.carMaker }


    private suspend fun lifecycleEffectCollector(
        lifecycleOwner: LifecycleOwner,
        state: Lifecycle.State,
        activity: RegistrationDgFourDoorVehicleDetailsActivity
    ) = lifecycleOwner.lifecycle.repeatOnLifecycle(state) {
        uiStateEffectCollector(activity)
    }

    private suspend fun uiStateEffectCollector(activity: RegistrationDgFourDoorVehicleDetailsActivity) {
        activity.viewModel.uiState
            .map(selectedOwnershipTypeFlow)
            .distinctUntilChanged()
            .collect(ownershipStatusSelector(activity))
    }

    private class CarMakerCollector(
        private val activity: RegistrationDgFourDoorVehicleDetailsActivity
    ) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // Skipping equal text keeps setText from firing the field's text watchers again and
            // resetting the cursor while the user types.
            if (activity.binding.carMakerET.text.toString() == value) return
            activity.binding.carMakerET.setText(value)
        }
    }

    private suspend fun mappedUiStateCollector(
        activity: RegistrationDgFourDoorVehicleDetailsActivity
    ) {
        // mapLatest cancels an unfinished mapping when a newer state arrives.
        activity.viewModel.uiState.mapLatest(carYearUiStateSelector())
            .distinctUntilChanged().collect(manufactureDateEmitter(activity))
    }

}
