/*
 * Maps each view-model UI state through IsDocumentSavedCoroutine and passes only changed results
 * to NextStepEmitter.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class UiStateSecondaryCollector(
    private val scope: CoroutineScope,
    private val callback: RegistrationDgVehicleDetailsActivity
) {
    suspend fun collect() {
        callback.viewModel.uiState
            .mapLatest(IsDocumentSavedCoroutine())
            .distinctUntilChanged()
            .collect(NextStepEmitter(callback))
    }
}
