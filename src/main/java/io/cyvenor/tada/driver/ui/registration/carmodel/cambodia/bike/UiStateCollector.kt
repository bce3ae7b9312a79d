/*
 * Maps each view model uiState through EditableStateCollector and passes the results to
 * SaveButtonVisibilityCollector. If two states in a row map to equal values, distinctUntilChanged
 * drops the second one.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

suspend fun UiStateCollector(activity: RegistrationKHBikeDetailActivity) {
    activity.viewModel
        .uiState
        .mapLatest(EditableStateCollector()::invoke)
        .distinctUntilChanged()
        .collect(SaveButtonVisibilityCollector(activity))
}
