/*
 * Forwards changes of the document saved flag to DocumentSavedNextCollector while the owner is at
 * least in the given lifecycle state, restarting collection each time that state is reached.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/** Collects a distinct slice of the view model's UI state while the owner is in [state]. */
internal class UiStateLifecycleCollector3(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val activity: RegistrationDgFourDoorVehicleDetailsActivity
) {

    class UiStateCollector(
        private val activity: RegistrationDgFourDoorVehicleDetailsActivity
    ) {
        /**
         * The flag is deduplicated, so the values true, true, false reach the next collector as
         * true, false only.
         */
        suspend fun CoroutineScope.collectUiState() {
            activity.viewModel
                .uiState
                .mapLatest { state -> state.isDocumentSaved }
                .distinctUntilChanged()
                .collect(DocumentSavedNextCollector(activity))
        }
    }

    /**
     * A restart deduplicates from scratch, so an unchanged true is delivered again after returning
     * to the state.
     */
    suspend fun collectOnLifecycle() {
        owner.lifecycle.repeatOnLifecycle(state) {
            with(UiStateCollector(activity)) {
                collectUiState()
            }
        }
    }
}
