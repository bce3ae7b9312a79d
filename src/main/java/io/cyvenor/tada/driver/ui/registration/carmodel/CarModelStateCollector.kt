/*
 * Pushes input field states derived from the view model's UI state into a field updater bound to
 * the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class CarModelStateCollector(
    private val activity: RegistrationDgCarModelActivity
) {
    suspend fun run() {
        // Deduplication runs before null filtering, so the sequence A, null, A reaches the updater
        // as A, A.
        NonNullSelectionFlow(
            activity.viewModel
                .uiState
                .mapLatest(CarSearchInputFieldLoader())
                .distinctUntilChanged()
        ).collect(CarMakerModelFieldsUpdater(activity))
    }
}
