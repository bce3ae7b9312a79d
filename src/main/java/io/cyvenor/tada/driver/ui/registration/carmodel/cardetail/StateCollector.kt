/*
 * Pulls the car maker part out of each view model state and passes only changed values to
 * CarMakerTextCollector for display.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class StateCollector(private val activity: RegistrationCarDetailActivity) {
    suspend operator fun invoke() {
        activity.viewModel.uiState
            .mapLatest { it.carMaker }
            .distinctUntilChanged()
            .collect(CarMakerTextCollector(activity))
    }
}
