/*
 * Maps each UI state with CarYearStateCollector, drops repeats, and hands each change to
 * ManufactureDateUpdater. A newer state cancels pending mapping.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun LifecycleThirdStateCollector(activity: RegistrationKHBikeDetailActivity) {
    activity.viewModel.uiState
        .mapLatest(CarYearStateCollector())
        .distinctUntilChanged()
        .collect(ManufactureDateUpdater(activity))
}
