/*
 * Pulls the car plate part out of each view model state and passes only changed values to
 * PlateNoCollector, which applies them to the screen.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class ErrorStateCollector(private val activity: RegistrationCarDetailActivity) {
    suspend operator fun invoke() {
        activity.viewModel.uiState
            .mapLatest { it.carPlate }
            .distinctUntilChanged()
            .collect(PlateNoCollector(activity))
    }
}
