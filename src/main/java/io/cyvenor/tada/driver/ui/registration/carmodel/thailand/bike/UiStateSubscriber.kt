/*
 * Collects the year values that CarModelYearFlow derives from the view model's uiState into the
 * year field updater, skipping consecutive equal values. It returns only when that flow completes.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike.RegistrationTHBikeModelActivity.CarModelYearEditUpdater
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun UiStateSubscriber(activity: RegistrationTHBikeModelActivity) {
    CarModelYearFlow(activity.viewModel.uiState)
        .distinctUntilChanged()
        .collect(CarModelYearEditUpdater(activity))
}
