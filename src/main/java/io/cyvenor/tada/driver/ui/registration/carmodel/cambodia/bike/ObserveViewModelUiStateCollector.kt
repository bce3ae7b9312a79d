/*
 * Feeds VehicleImageUploadStateMapper results from the view model's UI state to
 * VehicleImageUploadCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class ObserveViewModelUiStateCollector(
    private val activity: RegistrationKHBikeDetailActivity,
) {
    suspend operator fun invoke() {
        val uiStateFlow = activity.viewModel.uiState.run {
            // Equal consecutive mapper results are not collected again, so an unchanged upload
            // state triggers no work.
            mapLatest(VehicleImageUploadStateMapper()::invoke)
                .distinctUntilChanged()
        }

        uiStateFlow.collect(VehicleImageUploadCollector(activity))
    }
}
