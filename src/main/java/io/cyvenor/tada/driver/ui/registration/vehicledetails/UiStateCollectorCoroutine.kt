/*
 * Maps the view model's UI state through InputFieldStateCollector, then CarMakerSelectionMapFlow,
 * and delivers the results to CarMakerSelectionEmitter.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class UiStateCollectorCoroutine(private val activity: RegistrationDgVehicleDetailsActivity){
    suspend fun run(){
        val uiState = activity.viewModel.uiState
        // mapLatest cancels a mapping that has not finished when a newer state arrives.
        // distinctUntilChanged drops a mapped value equal to the one before it.
        CarMakerSelectionMapFlow(uiState.mapLatest(InputFieldStateCollector()).distinctUntilChanged()).collect(CarMakerSelectionEmitter(activity))
    }
}
