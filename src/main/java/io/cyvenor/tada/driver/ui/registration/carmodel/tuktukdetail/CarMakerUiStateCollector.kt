/*
 * Maps each view-model UI state through CarMakerLoader, drops consecutive equal results, and hands
 * each new one to CarMakerTextSetter.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class CarMakerUiStateCollector(private val activity: RegistrationTukTukDetailsActivity) {
    suspend fun collectUiState() {
        // mapLatest cancels an unfinished load once a newer state arrives.
        activity.vm.uiState.mapLatest(CarMakerLoader)
            .distinctUntilChanged()
            .collect(CarMakerTextSetter(activity))
    }
}
