/*
 * Drives the save button's enabled flag from the view-model UI state; distinctUntilChanged turns
 * mapped flags true, true, false into the emissions true, false.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.tuktukdetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

internal suspend fun CoroutineScope.UiStateCollectorNine(
    activity: RegistrationTukTukDetailsActivity
) {
    activity.viewModel.uiState
        .mapLatest { SaveButtonEnabledMapper(it) }
        .distinctUntilChanged()
        .collect(SaveButtonEnabledCollector(activity))
}
