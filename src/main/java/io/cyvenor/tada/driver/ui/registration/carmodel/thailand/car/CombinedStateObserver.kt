/*
 * Derives two values from the view model's UI state, pairs their latest results and passes each
 * changed pair to CarMakerEditableCollector.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun CombinedStateObserver(
    activity: RegistrationTHCarModelActivity,
) {
    // combine emits nothing until both mapped flows have produced a value, and
    // distinctUntilChanged then drops consecutive equal pairs.
    combine(
        activity.viewModel.uiState.mapLatest(CarModelEditDisabledLambda()),
        activity.viewModel.uiState.mapLatest(CarMakerEditDisabledState::invoke),
        ZipBooleanPairFunction(),
    )
        .distinctUntilChanged()
        .collect(CarMakerEditableCollector(activity))
}
