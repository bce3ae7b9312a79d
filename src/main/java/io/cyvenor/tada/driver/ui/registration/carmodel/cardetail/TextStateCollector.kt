/*
 * Pulls the car model text out of each view model state and passes only changed values to
 * CarModelTextUpdater, which writes them into the edit field.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cardetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

class TextStateCollector(private val activity: RegistrationCarDetailActivity) {
    suspend operator fun invoke() {
        activity.viewModel.uiState
            .mapLatest { it.carModel.carModel }
            .distinctUntilChanged()
            .collect(CarModelTextUpdater(activity))
    }
}
