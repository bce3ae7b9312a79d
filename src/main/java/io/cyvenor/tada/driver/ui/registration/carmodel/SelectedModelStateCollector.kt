/*
 * Maps the view model's UI state with mapLatest, drops consecutive repeats, and collects through
 * SelectedModelStateFlow into a resetter bound to the activity.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class SelectedModelStateCollector(
    private val activity: RegistrationDgCarModelActivity
) {
    suspend fun run() {
        SelectedModelStateFlow(
            activity.viewModel
                .uiState
                .mapLatest(CarSearchInputFieldStateLoader())
                .distinctUntilChanged()
        ).collect(CarMakerModelResetter(activity))
    }
}
