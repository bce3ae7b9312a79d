/*
 * Feeds CarPlateMapper's result for each view-model UI state into a PlateNoEmitter, skipping
 * consecutive equal results; a newer state cancels an unfinished mapping.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun CoroutineScope.UiStateCollectorEight(
    activity: RegistrationTukTukDetailsActivity
) {
    activity.viewModel.uiState
        .mapLatest { CarPlateMapper(it) }
        .distinctUntilChanged()
        .collect(PlateNoEmitter(activity))
}
