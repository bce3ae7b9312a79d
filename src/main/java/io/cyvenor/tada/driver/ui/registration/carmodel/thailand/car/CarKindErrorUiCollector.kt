/*
 * Runs each car-screen UI state through CarKindOrUsageErrorStateMapper, drops repeated results,
 * wraps them in CarKindOrUsageErrorFlow and collects them into ErrorListener.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal class CarKindErrorUiCollector(
    private val activity: RegistrationTHCarModelActivity
) {
    suspend operator fun invoke() {
        CarKindOrUsageErrorFlow(
            activity.viewModel.uiState.mapLatest(CarKindOrUsageErrorStateMapper())
                .distinctUntilChanged()
        ).collect(ErrorListener(activity))
    }
}
