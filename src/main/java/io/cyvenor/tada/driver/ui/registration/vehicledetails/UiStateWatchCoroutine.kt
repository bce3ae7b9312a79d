/*
 * Maps the view model's UI state through InputFieldStateLoader, then CarFieldsResetMapFlow, and
 * delivers the results to CarFieldsResetCollector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class UiStateWatchCoroutine(private val activity: RegistrationDgVehicleDetailsActivity){
    suspend fun run(){
        val uiState = activity.viewModel.uiState
        // If a newer state arrives before load finishes, the older load is cancelled. Loaded
        // values equal to the previous one are dropped.
        CarFieldsResetMapFlow(uiState.mapLatest { InputFieldStateLoader(it).load() }.distinctUntilChanged()).collect(CarFieldsResetCollector(activity))
    }
}
