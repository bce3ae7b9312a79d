/*
 * Collects the car picture front info derived from the UI state into DistinctUiStateCollector,
 * skipping consecutive equal values.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun DistinctUiStateObserver(activity: RegistrationTHCarModelActivity) {
    CarPictureFrontInfoFlow(activity.viewModel.uiState)
        .distinctUntilChanged()
        .collect(DistinctUiStateCollector(activity))
}
