/*
 * Maps each view-model UI state through CarYearEditableMapper, drops consecutive equal results,
 * and passes each new one to CarYearCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class UiStateCollector(private val activity: RegistrationTukTukDetailsActivity) {
    suspend fun collectUiState() {
        // mapLatest cancels an unfinished mapping once a newer state arrives.
        activity.vm.uiState.mapLatest(CarYearEditableMapper()::map)
            .distinctUntilChanged()
            .collect(CarYearCollector(activity))
    }
}
