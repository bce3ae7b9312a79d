/*
 * Maps each view-model UI state through CarColorEditableMapper, drops consecutive equal results,
 * and passes each new one to CarColorCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class CarColorUiStateCollector(private val activity: RegistrationTukTukDetailsActivity) {
    suspend fun collectUiState() {
        // mapLatest cancels an unfinished mapping once a newer state arrives.
        activity.vm.uiState.mapLatest(CarColorEditableMapper()::map)
            .distinctUntilChanged()
            .collect(CarColorCollector(activity))
    }
}
