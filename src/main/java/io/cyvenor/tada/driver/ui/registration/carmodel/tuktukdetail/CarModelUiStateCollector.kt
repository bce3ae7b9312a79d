/*
 * Maps each view-model UI state through CarModelLoader, drops consecutive equal results, and hands
 * each new one to CarModelTextSetter.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class CarModelUiStateCollector(private val activity: RegistrationTukTukDetailsActivity) {
    suspend fun collectUiState() {
        // mapLatest cancels an unfinished load once a newer state arrives.
        activity.vm.uiState.mapLatest(CarModelLoader)
            .distinctUntilChanged()
            .collect(CarModelTextSetter(activity))
    }
}
